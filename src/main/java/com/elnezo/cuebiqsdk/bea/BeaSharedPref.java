package com.elnezo.cuebiqsdk.bea;

import android.content.Context;

import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.Utils;

/** Keeps the payload being collected (TrackRequest JSON). */
public class BeaSharedPref extends BaseSharedPref {

    private static final String KEY_REQUEST = "q_bea_request";

    public BeaSharedPref(Context context) {
        super(context);
    }

    public TrackRequest retrieveRequest() {
        return Utils.GSON.fromJson(preferences.getString(KEY_REQUEST, null), TrackRequest.class);
    }

    public void persistRequest(TrackRequest trackRequest) {
        preferences.edit().putString(KEY_REQUEST, trackRequest == null ? null : Utils.GSON.toJson(trackRequest)).apply();
    }
}
