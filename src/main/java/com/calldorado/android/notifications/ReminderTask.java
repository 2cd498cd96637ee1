package com.calldorado.android.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calldorado.data.Search;
import com.calldorado.util.ReminderUtils;

/** Schedules the call-back reminder: at {@code when} (epoch ms) CallReminderNotificationReceiver shows it. */
public class ReminderTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final String phone;
    private final long when;
    private final Search search;

    public ReminderTask(Context context, String phone, long when, Search search) {
        this.context = context.getApplicationContext();
        this.phone = phone;
        this.when = when;
        this.search = search;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int notificationId = (int) (when & 0xfffffff);
        Intent intent = new Intent(context, CallReminderNotificationReceiver.class)
                .setAction(CallReminderNotificationReceiver.NOTIFICATION_SHOW)
                .putExtra("notificationId", notificationId)
                .putExtra("search", Search.toJson(search != null ? search : Search.createEmpty()).toString())
                .putExtra("phoneStateData", phone)
                .putExtra("screenName", "")
                .putExtra("screen_type", 1);
        PendingIntent pending = PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, when, pending);
        ReminderUtils.updateReminder(context, phone + ":" + when, notificationId);
        return null;
    }
}
