package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.encryption.ICryptoHelper;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.Auth;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;

public class PayloadParamManager {

    private final GDPRSharedPref preferences;

    public PayloadParamManager(GDPRSharedPref preferences) {
        this.preferences = preferences;
    }

    public TrackRequest buildAuthAndInformationEncryption(TrackRequest trackRequest, GoogleAIDInfo googleAIDInfo,
                                                          Auth.Builder authBuilder, ICryptoHelper cryptoHelper) {
        authBuilder.withAppKey(preferences.retrieveAppKey())
                .withAppPackageName(preferences.retrievePackageName())
                .withGoogleAdvertiserID(googleAIDInfo.getId());
        trackRequest.setAuth(authBuilder.build());
        return cryptoHelper.encryptTrackRequest(trackRequest);
    }
}
