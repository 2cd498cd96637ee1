package com.elnezo.cuebiqsdk.sdk2;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;

public class ElnezoPreference {

    public enum KeysInt {
        COUNTER_NEXT_FLUSH
    }

    private final SharedPreferences preferences;

    public ElnezoPreference(Context context) {
        this.preferences = context.getSharedPreferences(BaseSharedPref.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public Integer retrieveInteger(KeysInt key) {
        return preferences.contains(key.name()) ? preferences.getInt(key.name(), 0) : null;
    }

    public void saveInteger(KeysInt key, int value) {
        preferences.edit().putInt(key.name(), value).apply();
    }
}
