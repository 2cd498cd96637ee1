package com.calldorado.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class ReminderUtils {
    private static final String PREFS = "calldorado.reminders";

    public static void removeReminder(Context context, int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("reminder_" + notificationId).apply();
    }

    public static void updateReminder(Context context, String value, int notificationId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("reminder_" + notificationId, value).apply();
    }
}
