package com.elnezo.cuebiqsdk;

import android.util.Log;

public class ElnezoSDKImpl {

    private static final String TAG = "ElnezoSDK";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
