/*
 * Queues stats work as background jobs from its static entry points, then handles it by action
 * string once the client config has stats enabled. Event names are stored as rows in the local
 * EventDatabase. Dispatching reads a batch bounded by free memory and a server row limit, POSTs it
 * to the stats server URL, and hands the result to StatsHelper. After each successful batch it
 * reads the next one, until an empty batch or a failed send ends the chain. Active and inactive
 * pings are recorded and sent through StatsHelper instead. A "user_consent_revoked_by_user" event
 * forces a dispatch, and once sent it triggers a data-cleared broadcast and clears user data.
 */
package com.calldorado.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.R;
import com.calldorado.android.service.JobIntentServiceCDO2;
import com.calldorado.util.CalldoradoUtils;

import app.aftercall.BroadcastSender;
import app.aftercall.LocalizedStrings;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class StatsCommunicationService extends JobIntentServiceCDO2
{
    private static final String logTag = StatsCommunicationService.class.getSimpleName();

    private static final CharSequence firstMarker = "first";

    /**
     * Queues the ping action with no extras; the worker records and then dispatches an active
     * ping. Any exception from enqueueWork is printed and dropped, so the caller never learns that
     * queuing failed.
     */
    public static void sendPingEvent(Context context)
    {
        Intent intent = new Intent(context, StatsCommunicationService.class);
        intent.setAction("com.calldorado.stats.action.ping_event");
        DebugLog.d(logTag, "insertStatEvent - intent=" + intent.toString());
        try
        {
            enqueueWork(context, StatsCommunicationService.class, 0, intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Inactive counterpart of sendPingEvent, with the same silent handling of enqueue exceptions.
     */
    public static void sendInactivePingEvent(Context context)
    {
        Intent intent = new Intent(context, StatsCommunicationService.class);
        intent.setAction("com.calldorado.stats.action.inactive_ping_event");
        DebugLog.d(logTag, "insertStatEvent - intent=" + intent.toString());
        try
        {
            enqueueWork(context, StatsCommunicationService.class, 0, intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Overwrites the action on the caller's own intent, so the extras the caller set travel to the
     * worker unchanged: event_string, PARAM_EXTRA_EVENT_TIMESTAMP and
     * PARAM_EXTRA_AD_UNIT_ID_STRING.
     */
    public static void insertStatEvent(Context context, Intent intent)
    {
        intent.setAction("com.calldorado.stats.action.insert_stat_event");

        DebugLog.d(logTag, "Stat = " + intent.getStringExtra("com.calldorado.stats.receiver.extra.event_string"));
        try
        {
            enqueueWork(context, StatsCommunicationService.class, 0, intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The intent must carry the string list extra event_array; every element is saved with the
     * same timestamp and ad unit id taken from the intent.
     */
    public static void dispatchStatArrayEvent(Context context, Intent intent)
    {
        intent.setAction("com.calldorado.stats.action.dispatch_stat_array_event_string");
        DebugLog.d(logTag, "insertStatArrayEvent - intent=" + intent.toString());
        try
        {
            enqueueWork(context, StatsCommunicationService.class, 0, intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt at the start of every handled work item, after the stats check; an inserted event
     * whose name is in it triggers an immediate dispatch.
     */
    private ArrayList<String> criticalEvents;

    /**
     * Stores the reason through StatsHelper before queuing, because the queued intent itself
     * carries no extras.
     */
    public static void dispatchStatEvent(Context context, String statEvent)
    {
        StatsHelper.setLastDispatchReason(context, statEvent);
        Intent intent = new Intent(context, StatsCommunicationService.class);
        intent.setAction("com.calldorado.stats.action.dispatch_stat_event");
        try
        {
            enqueueWork(context, StatsCommunicationService.class, 0, intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onHandleWork(Intent intent)
    {
        // When stats are off, every action returns here, pings and inserts included, so events
        // that arrive in this state are never stored.
        boolean serverEnabledStats = CalldoradoApplication.getInstance(this).getClientConfig().isStatsEnabled();

        if (!serverEnabledStats)
        {
            DebugLog.d(logTag, "Skipping event logging, disabled from server or locally. ServerEnabledStats=" + serverEnabledStats);
            return;
        }
        // Membership is an exact, case-sensitive string match against the inserted event name.
        criticalEvents = new ArrayList<>(Arrays.asList(
                "first_aftercall",
                "first_calllog_accept",
                "first_calllog_accept_campaign",
                "first_contacts_accept",
                "first_contacts_accept_campaign",
                "first_location_accept",
                "first_location_accept_campaign",
                "first_optin_shown",
                "first_optin_shown_campaign",
                "first_optin_web_shown",
                "first_phone_accept",
                "first_phone_accept_campaign",
                "first_sdk_start_call",
                "sdk_first_handshake",
                "ActivityFill",
                "ActiveUsers",
                "MonthlyActiveUsers",
                "ActivityFillOld",
                "first_time_phone_call",
                "first_overlay_permission_accept",
                "optin_shown_first",
                "optin_cta_intro_first",
                "optin_permission_phone_accepted_first",
                "optin_permission_calllog_accepted_first",
                "optin_permission_contacts_accepted_first",
                "optin_cta_location_first",
                "optin_permission_location_accepted_first",
                "optin_cta_consent_first",
                "optin_screen_consent_shown_first",
                "optin_cta_overlay_first",
                "optin_cta_chinese_first",
                "optin_permission_overlay_accepted_first"
        ));


        // A null intent or a null action leaves action null, and the work item does nothing.
        String action = null;
        if (intent != null)
        {
            action = intent.getAction();
        }
        if (action != null)
        {
            switch (action)
            {
                case "com.calldorado.stats.action.dispatch_stat_event":
                    DebugLog.d(logTag, "ACTION_DISPATCH_STAT_EVENT");

                    dispatchAndSetAlarm();
                    break;
                // Inserted into the local database; critical events are dispatched right away
                case "com.calldorado.stats.action.insert_stat_event":
                    final String stringEvent =
                            intent.getStringExtra("com.calldorado.stats.receiver.extra.event_string");

                    // A missing timestamp extra becomes 0; attempt starts at 1, which sets the
                    // retry delays in saveEvent.
                    saveEvent(stringEvent, intent.getLongExtra("PARAM_EXTRA_EVENT_TIMESTAMP", 0),
                            intent.getStringExtra("PARAM_EXTRA_AD_UNIT_ID_STRING"), 1);
                    // The event is saved before this check so that the batch read by the dispatch
                    // can include it. If the first insert failed, its retry runs later on the main
                    // looper, and this dispatch can go out without it.
                    if (stringEvent != null && criticalEvents != null && criticalEvents.contains(stringEvent))
                    {
                        DebugLog.d(logTag, "ACTION_DISPATCH_STAT_EVENT from critical");
                        StatsHelper.setLastDispatchReason(
                                getApplicationContext(),
                                "Critical stat: " + stringEvent);
                        dispatchAndSetAlarm();
                    }

                    break;
                case "com.calldorado.stats.action.dispatch_stat_array_event_string":
                    ArrayList<String> arrayList = intent.getStringArrayListExtra("com.calldorado.stats.receiver.extra.event_array");
                    // Unlike the single-event case, no critical check is made here, so names in
                    // criticalEvents saved this way wait for a later dispatch.
                    for (String event : arrayList)
                    {
                        saveEvent(event, intent.getLongExtra("PARAM_EXTRA_EVENT_TIMESTAMP", 0),
                                intent.getStringExtra("PARAM_EXTRA_AD_UNIT_ID_STRING"), 1);
                        DebugLog.i(logTag, "ACTION_PERMISSION_CLICK_EVENT: " + event);
                    }
                    break;
                case "com.calldorado.stats.action.ping_event":
                    DebugLog.d(logTag, "ACTION_PING");

                    // Recording comes before dispatching, so the ping just recorded is the one
                    // that gets sent.
                    StatsHelper.recordActivePing(this);
                    StatsHelper.dispatchActivePing(this);
                    break;
                case "com.calldorado.stats.action.inactive_ping_event":
                    DebugLog.d(logTag, "ACTION_PING_INACTIVE");
                    StatsHelper.recordInactivePing(this);
                    StatsHelper.dispatchInactivePing(this);
                    break;
                // Accepted and handled as a no-op, which keeps it out of the error log in the
                // default branch.
                case "com.calldorado.stats.action.test":
                    break;
                default:
                    DebugLog.e(logTag, "Default case...");
            }
        }
    }

    /**
     * Sending is skipped only when debug mode and stats halting are both on. Otherwise every
     * available batch is sent first, and then the next alarm is scheduled. sendBatch catches its
     * own exceptions, so the alarm is set even when the send fails.
     */
    private void dispatchAndSetAlarm()
    {
        ClientConfig clientConfig = CalldoradoApplication.getInstance(this).getClientConfig();
        if (clientConfig.isDebugMode() && clientConfig.isStatsHaltingEnabled())
        {
            DebugLog.d(logTag, "dispatchAndSetAlarm: NOT sending stats. Halting enabled");
        }
        else
        {
            dispatchFromDatabase();
            StatsHelper.setDispatchAlarm(this);
        }
    }

    /**
     * Shown only when debug mode and stat notifications are both on. The channel is created before
     * the builder uses its id. A random id in 0..99999 lets successive notifications usually stack
     * instead of replacing each other.
     */
    private void showDispatchNotification(int eventCountInBatch)
    {
        ClientConfig clientConfig = CalldoradoApplication.getInstance(this).getClientConfig();
        if (clientConfig.isDebugMode() && clientConfig.isStatNotificationsEnabled())
        {
            CalldoradoUtils.createNotificationChannel(getApplicationContext(), "Stat", "", "Stat_debug");
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, "Stat_debug")
                            .setSmallIcon(R.drawable.cdo_ic_re_star)
                            .setContentTitle("Stat sent!")
                            .setContentText("Dispatching " + eventCountInBatch + " stats from " +
                                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("last_work_manager_activator", ""))
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT);


            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            notificationManager.notify(new Random().nextInt(100000), notificationBuilder.build());
        }
    }

    /**
     * Null or empty names are ignored. A failed insert returns rowId -1 and is retried on the main
     * looper after attempt*500 ms. Attempt 1 waits 500 ms and attempt 2 waits 1000 ms; attempt 3
     * is not retried, so there are at most three inserts in all.
     */
    private void saveEvent(final String eventName, long timestamp, String adunitId, int attempt)
    {
        DebugLog.d(logTag, "Saving event to local db: " + eventName + ",    timestamp = " + timestamp);
        if (eventName != null && !TextUtils.isEmpty(eventName))
        {
            String appVersionName = CalldoradoApplication.getInstance(this).getAppVersionName();
            StatEvent statEvent = new StatEvent(eventName, timestamp, adunitId, appVersionName);
            EventDatabase eventDatabase = EventDatabase.getInstance(this);
            long rowId = eventDatabase.insertEvent(statEvent);

            if (rowId != -1)
            {
                DebugLog.i(logTag, "handleStringEventDispatch for rowID = " + rowId);
            }
            else
            {
                // Retry the insert a few times with a growing delay
                if (attempt < 3)
                {
                    new Handler(getMainLooper()).postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            DebugLog.w(logTag, "retry handleStringEventDispatch for rowID = -1" + "   attempt " + attempt + ",      timestamp = " + timestamp);
                            saveEvent(eventName, timestamp, adunitId, attempt + 1);
                        }
                    }, attempt * 500);
                }
            }

            // Runs after every insert attempt, whether it worked or not, so an insert retried
            // twice queues three dispatches for the revoke.
            if ("user_consent_revoked_by_user".equals(eventName))
            {
                DebugLog.d(logTag, "consent revoked by user -dispatching event");
                dispatchStatEvent(this, "User revoke");
            }
        }
    }


    /**
     * The memory budget passed to the database is 80% of available memory, rounded. For example,
     * availMem of 500,000,000 bytes gives 400,000,000. An empty batch marks the dispatch done and
     * ends the loop that reportSuccess drives through this method.
     */
    private void dispatchFromDatabase()
    {
        EventDatabase mDb = EventDatabase.getInstance(this);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        long availableMemory = Math.round(outInfo.availMem * 0.8D);
        int limitFromServer = CalldoradoApplication.getInstance(this).getClientConfig().getStatsRowLimit();
        DebugLog.d(logTag, "Row limit from server = " + limitFromServer);
        EventBatch statBatchList = mDb.getEventBatch(availableMemory, limitFromServer);

        if (statBatchList.isEmpty())
        {      StatsHelper.markDispatchDone(getApplicationContext());
            DebugLog.d(logTag, "Rows are empty, returning");  return;
        }

        sendBatch(statBatchList);
    }

    /**
     * The body is the StatsHelper request header followed by the batch's event string. Only an
     * HTTP 200 counts as success. Any other status, a timeout or any other exception leads to
     * reportFailure, and nothing propagates to the caller.
     */
    private void sendBatch(EventBatch statBatchList)
    {
        boolean successfullyDispatched = false;
        HttpURLConnection c = null;

        DebugLog.i(logTag, "Trying to dispatch " + statBatchList.size() + " event(s) in this batch");

        StringBuilder eventBuilder = new StringBuilder().append(StatsHelper.buildRequestHeader(this,
                statBatchList));
        String allEvents = statBatchList.getEventsString();
        DebugLog.d(logTag, "allEvents = " + allEvents);
        String event = eventBuilder.append(allEvents).toString();
        DebugLog.i(logTag, "Dispatching event: " + event);

        try
        {
            String url = CalldoradoApplication.getInstance(this).getClientConfig().getStatsServerUrl();
            DebugLog.d(logTag, "url = " + url);
            // Any problem building the URL from the configured string, such as a malformed value,
            // is caught by the generic handler below and reported as a failure.
            URL u = new URI(url).toURL();
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("User-Agent", "Mozilla/5.0");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("Content-Length", Integer.toString(event.length()));
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setUseCaches(false);
            c.setDoOutput(true);
            c.setChunkedStreamingMode(0);


            // The body is written as UTF-8 and both streams are closed before the response code is
            // read.
            OutputStream os = new BufferedOutputStream(c.getOutputStream());
            Writer writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(event);
            writer.flush();
            writer.close();
            os.close();

            c.connect();

            DebugLog.d(logTag, statBatchList.size() + " event(s) strings dispatched");

            // Other 2xx codes still fall to the failure branch.
            int RequestStatusCode = c.getResponseCode();
            if (RequestStatusCode == 200)
            {
                DebugLog.d(logTag, "RequestStatusCode from statserver: " + RequestStatusCode);
                DebugLog.i(logTag, "Successfully dispatched " + statBatchList.size() + " event(s) with the following rowIds " + statBatchList
                        .toString());
                successfullyDispatched = true;
            }
            else
            {
                DebugLog.w(logTag, "Http request failed with requestStatusCode: " + RequestStatusCode);
                DebugLog.w(logTag, "Failed to dispatch " + statBatchList.size() + " event(s)");
            }
        }
        catch (SocketTimeoutException e)
        {
            DebugLog.e(logTag, "Stat transmission failed because of a SocketTimeoutException! The batch of " + statBatchList
                    .size() + " events not sent this round.");
        }

        catch (Exception e)
        {
            DebugLog.e(logTag, "Stat transmission failed! The batch of " + statBatchList.size()
                    + " events not sent this round." + "      exception = " + e.getMessage());
        }
        finally
        {
            DebugLog.d(logTag, "finally");
            // Reads the response code again for logging only and swallows an IOException from that
            // read, so disconnect always runs once a connection exists.
            if (c != null)
            {
                try
                {
                    DebugLog.d(logTag, "connection.getResponseCode() = " + c.getResponseCode());
                }
                catch (IOException e)
                {
                    DebugLog.d(logTag, "IOException on error response code");
                }
                c.disconnect();
            }
        }

        // The outcome is reported only after the connection is closed, because the success path
        // may start the next batch's connection.
        if (successfullyDispatched)
        {
            reportSuccess(statBatchList);
        }
        else
        {
            reportFailure(statBatchList);
        }
    }

    /**
     * Marks the batch failed and passes it to StatsHelper. No further batch is read in this run,
     * so the remaining rows wait for a later dispatch.
     */
    private void reportFailure(EventBatch events)
    {
        if (!events.isEmpty())
        {
            events.setStatus(EventBatch.Status.STATUS_FAIL);
            DebugLog.i(logTag, "Handle dispatch completed reportError for ids above");
            StatsHelper.handleDispatchResult(this, events);


            if (events.containsEvent("user_consent_revoked_by_user"))
            {
                // Posted to the main looper so the Toast is built on the UI thread. The localized
                // retry message has ": ## -" replaced with "," before display.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        StatsCommunicationService service = StatsCommunicationService.this;
                        Toast.makeText(service, LocalizedStrings.getLocalizedStrings(service).errorRetryMessage.replace(": ## -", ","), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        else
        {
            DebugLog.e(logTag, "ids = null in reportError");
        }
    }


    /**
     * Marks the dispatch done and shows the debug notification before checking for emptiness. For
     * a non-empty batch it then reads the next one from the database, so each further successful
     * batch adds a nested call to dispatchFromDatabase, sendBatch and this method.
     */
    private void reportSuccess(EventBatch events)
    {
        StatsHelper.markDispatchDone(getApplicationContext());
        showDispatchNotification(events.size());
        if (!events.isEmpty())
        {
            events.setStatus(EventBatch.Status.STATUS_SUCCESS);
            DebugLog.i(logTag, "Handle dispatch completed reportSuccess for ids above");

            StatsHelper.handleDispatchResult(this, events);


            // Runs only after the revoke event has reached the server. It broadcasts DATA_CLEARED
            // with this package's name, then clears user data, and only then reads the next batch.
            if (events.containsEvent("user_consent_revoked_by_user"))
            {
                Intent intent = new Intent("com.calldorado.android.intent.DATA_CLEARED");
                intent.putExtra("packageName", getPackageName());
                BroadcastSender.send(this, intent);

                CalldoradoUtils.clearUserData(this);
            }
            dispatchFromDatabase();
        }
        else
        {
            DebugLog.e(logTag, "statBatchList is empty in reportSuccess");
        }
    }

}
