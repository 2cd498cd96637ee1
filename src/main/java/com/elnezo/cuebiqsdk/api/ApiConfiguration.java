package com.elnezo.cuebiqsdk.api;

import android.content.Context;

import com.elnezo.cuebiqsdk.R;

public class ApiConfiguration {

    public static Environment workingEnvironment = Environment.PRODUCTION;

    /** The SDK's server: setting elnezo_base_url (res/values/elnezo.xml), read once the SDK has a Context; tests assign their server. */
    public static String baseUrl;

    public static void readSettings(Context context) {
        if (baseUrl == null) baseUrl = context.getString(R.string.elnezo_base_url);
    }
}
