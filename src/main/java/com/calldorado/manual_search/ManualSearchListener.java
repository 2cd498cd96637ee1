package com.calldorado.manual_search;

import android.content.Context;
import android.content.SharedPreferences;

/** Marks a search as sent: prepare() drops the last outcome, start() notes when this search started. */
public class ManualSearchListener {
    private static ManualSearchListener instance;
    private final SharedPreferences prefs;

    private ManualSearchListener(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("calldorado.manualsearch", Context.MODE_PRIVATE);
    }

    public static synchronized ManualSearchListener getInstance(Context context) {
        if (instance == null) instance = new ManualSearchListener(context);
        return instance;
    }

    public void prepare() { prefs.edit().remove("result").remove("resultTime").apply(); }

    public void start() { prefs.edit().putLong("startTime", System.currentTimeMillis()).apply(); }
}
