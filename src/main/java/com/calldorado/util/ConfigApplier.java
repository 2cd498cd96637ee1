package com.calldorado.util;

import android.content.Context;

import com.calldorado.analytics.StatsHelper;
import com.calldorado.android.ClientConfig;

/** Puts a freshly received server config into effect. */
public class ConfigApplier {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void apply(ClientConfig config) {
        if (context == null) return;
        if (config.isStatsEnabled()) StatsHelper.setDispatchAlarm(context);
        else StatsHelper.cancelDispatchAlarm(context);
    }
}
