package com.elnezo.cuebiqsdk.gdpr;

import android.content.Context;

import com.elnezo.cuebiqsdk.R;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;

public class GDPRSharedPref extends BaseSharedPref {

    private static final String KEY_GAID = "q_google_adv_id";
    private static final String KEY_GAID_DISABLED = "q_google_adv_id_disabled";
    private static final String KEY_APP_KEY = "q_app_key";
    private static final String KEY_PACKAGE_NAME = "q_package_name";

    public GDPRSharedPref(Context context) {
        super(context);
    }

    public String retrieveGoogleAdvID() {
        return preferences.getString(KEY_GAID, null);
    }

    public void saveGoogleAdvID(String googleAdvID) {
        preferences.edit().putString(KEY_GAID, googleAdvID).apply();
    }

    public boolean isGAIDDisabled() {
        return preferences.getBoolean(KEY_GAID_DISABLED, false);
    }

    public void setIsGAIDDisabled(boolean disabled) {
        preferences.edit().putBoolean(KEY_GAID_DISABLED, disabled).apply();
    }

    public String retrieveAppKey() {
        return preferences.getString(KEY_APP_KEY, context.getString(R.string.elnezo_app_key));
    }

    public String retrievePackageName() {
        return preferences.getString(KEY_PACKAGE_NAME, context.getPackageName());
    }
}
