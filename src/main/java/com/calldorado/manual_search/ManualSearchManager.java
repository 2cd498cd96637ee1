package com.calldorado.manual_search;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the outcome of the last search: "success" or the error code, and when. */
public class ManualSearchManager {
    private static ManualSearchManager instance;
    private final SharedPreferences prefs;

    private ManualSearchManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado.manualsearch", Context.MODE_PRIVATE);
    }

    public static synchronized ManualSearchManager getInstance(Context context) {
        if (instance == null) instance = new ManualSearchManager(context);
        return instance;
    }

    public void onSearchSuccess() { save("success"); }

    public void onSearchError(String code) { save(code); }

    private void save(String result) {
        prefs.edit().putString("result", result).putLong("resultTime", System.currentTimeMillis()).apply();
    }
}
