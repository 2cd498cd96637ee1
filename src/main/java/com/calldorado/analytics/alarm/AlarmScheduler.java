package com.calldorado.analytics.alarm;

import android.content.Context;

import com.calldorado.analytics.StatsHelper;

public class AlarmScheduler {
    /** Alarms don't survive a reboot: set them again. */
    public static void reschedule(Context context) {
        StatsHelper.setDispatchAlarm(context);
    }
}
