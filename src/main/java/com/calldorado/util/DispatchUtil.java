package com.calldorado.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class DispatchUtil {
    /** Remembers which component asked for the latest stats dispatch, and when. */
    public static void onDispatched(Context context, String from) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("last_dispatch_from", from)
                .putLong("last_dispatch_requested", System.currentTimeMillis()).apply();
    }
}
