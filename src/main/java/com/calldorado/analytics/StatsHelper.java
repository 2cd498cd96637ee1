package com.calldorado.analytics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StatsHelper {
    private static final String TAG = StatsHelper.class.getSimpleName();

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Form fields ahead of the events: clid, package, sdk_version, app_version, count, then "events=". */
    public static String buildRequestHeader(Context context, EventBatch batch) {
        CalldoradoApplication app = CalldoradoApplication.getInstance(context);
        return "clid=" + enc(app.getClientConfig().getClid()) + "&package=" + enc(context.getPackageName())
                + "&sdk_version=" + enc(app.getSdkVersion()) + "&app_version=" + enc(app.getAppVersionName())
                + "&count=" + batch.size() + "&events=";
    }

    private static String enc(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void dispatchEvents(Context context, String reason) {
        StatsCommunicationService.dispatchStatEvent(context, reason);
    }

    public static void setLastDispatchReason(Context context, String reason) {
        prefs(context).edit().putString("last_work_manager_activator", reason).apply();
    }

    public static void markDispatchDone(Context context) {
        prefs(context).edit().putLong("last_dispatch_done", System.currentTimeMillis()).apply();
    }

    /** Sent rows leave the database; failed ones stay for the next round. */
    public static void handleDispatchResult(Context context, EventBatch batch) {
        DebugLog.d(TAG, "dispatch " + batch.getStatus() + " for " + batch);
        if (batch.getStatus() == EventBatch.Status.STATUS_SUCCESS) EventDatabase.getInstance(context).delete(batch);
    }

    /** Phone activity of an active user: ping once a day. */
    public static void track(Context context, String from) {
        long last = CalldoradoApplication.getInstance(context).getClientConfig().getLastActivePingTime();
        if (System.currentTimeMillis() - last >= DateUtils.DAY_IN_MILLIS) {
            DebugLog.d(TAG, "active ping from " + from);
            StatsCommunicationService.sendPingEvent(context);
        }
    }

    public static void recordActivePing(Context context) {
        CalldoradoApplication.getInstance(context).getClientConfig().setLastActivePingTime(System.currentTimeMillis());
    }

    public static void recordInactivePing(Context context) {
        prefs(context).edit().putLong("last_inactive_ping", System.currentTimeMillis()).apply();
    }

    public static long getLastInactivePing(Context context) {
        return prefs(context).getLong("last_inactive_ping", 0);
    }

    public static void dispatchActivePing(Context context) {
        ping(context, "ping_active");
    }

    public static void dispatchInactivePing(Context context) {
        ping(context, "ping_inactive");
    }

    private static void ping(Context context, String event) {
        String version = CalldoradoApplication.getInstance(context).getAppVersionName();
        EventDatabase.getInstance(context).insertEvent(new StatEvent(event, System.currentTimeMillis(), null, version));
        dispatchEvents(context, event);
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, StatsReceiver.class).setAction(StatsReceiver.ACTION_DAILY_ALARM);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Daily dispatch of whatever is left in the database. */
    public static void setDispatchAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent(context));
    }

    public static void cancelDispatchAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context));
    }
}
