package com.elnezo.cuebiqsdk.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;

/** The SDK's SharedPreferences (one file for GDPR, payload and permission state). */
public class BaseSharedPref {

    public static final String PREFERENCES_NAME = "elnezo_sdk";
    private static final String KEY_OS_PERMISSION_CHOICE = "q_os_permission_choice";

    protected final Context context;
    protected final SharedPreferences preferences;

    public BaseSharedPref(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        ApiConfiguration.readSettings(this.context);
    }

    public void saveOSPermissionChoice(String choice) {
        preferences.edit().putString(KEY_OS_PERMISSION_CHOICE, choice).apply();
    }
}
