package com.calldorado.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.calldorado.analytics.StatsCommunicationService;
import com.calldorado.analytics.StatsHelper;
import com.calldorado.android.DebugLog;

public class InactiveUserHelper {
    /** A call seen while the SDK is inactive: report the inactive user at most once a day. */
    public static void onCallDetected(Context context, String from) {
        if (System.currentTimeMillis() - StatsHelper.getLastInactivePing(context) >= DateUtils.DAY_IN_MILLIS) {
            DebugLog.d("InactiveUserHelper", "inactive ping from " + from);
            StatsCommunicationService.sendInactivePingEvent(context);
        }
    }
}
