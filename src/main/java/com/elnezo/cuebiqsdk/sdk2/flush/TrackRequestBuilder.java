package com.elnezo.cuebiqsdk.sdk2.flush;

import com.elnezo.cuebiqsdk.encryption.ICryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.Auth;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.InformationList;

public class TrackRequestBuilder {

    private final GDPRSharedPref preferences;
    private final ICryptoHelper cryptoHelper;

    public TrackRequestBuilder(GDPRSharedPref preferences, ICryptoHelper cryptoHelper) {
        this.preferences = preferences;
        this.cryptoHelper = cryptoHelper;
    }

    TrackRequest createTrackRequest(InformationList informationList) {
        TrackRequest trackRequest = new TrackRequest();
        InformationList copy = new InformationList();
        copy.addAll(informationList);
        trackRequest.setInformation(copy);
        trackRequest.setAuth(new Auth.Builder()
                .withAppKey(preferences.retrieveAppKey())
                .withAppPackageName(preferences.retrievePackageName())
                .withGoogleAdvertiserID(preferences.retrieveGoogleAdvID())
                .build());
        return trackRequest;
    }

    TrackRequest encryptTrackRequest(TrackRequest trackRequest) {
        return cryptoHelper.encryptTrackRequest(trackRequest);
    }
}
