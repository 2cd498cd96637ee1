/*
 * Turns app and call events into stat records for StatsCommunicationService, and as a broadcast
 * receiver triggers a dispatch of stat events when the daily alarm action arrives. Most static
 * helpers build an Intent aimed at StatsCommunicationService that carries one event name (or a
 * list of names) plus a timestamp. They pass it, with the application context, to insertStatEvent
 * or dispatchStatArrayEvent. Several helpers first check the configured logging filter for a
 * keyword ("phonestate", "adservice" or one the caller gives) and only write a debug line when it
 * is absent. The alarm, boot and charge paths request a dispatch with a source label and then
 * report to DispatchUtil.onDispatched.
 */
package com.calldorado.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ContainsFilter;
import com.calldorado.android.DebugLog;
import com.calldorado.util.CalldoradoUtils;
import com.calldorado.util.DispatchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class StatsReceiver extends BroadcastReceiver {

    /**
     * Extra keys read on the StatsCommunicationService side; the ARRAY key holds an
     * ArrayList<String> of event names, the STRING key a single name.
     */
    public static final String PARAM_EXTRA_EVENT_ARRAY = "com.calldorado.stats.receiver.extra.event_array";
    public static final String PARAM_EXTRA_EVENT_STRING = "com.calldorado.stats.receiver.extra.event_string";
    /**
     * Every helper sets this extra, mostly to System.currentTimeMillis(); only the ActivityShown
     * and AdShown helpers pass a caller-supplied value.
     */
    public static final String PARAM_EXTRA_EVENT_TIMESTAMP = "PARAM_EXTRA_EVENT_TIMESTAMP";
    public static final String PARAM_EXTRA_AD_UNIT_ID_STRING = "PARAM_EXTRA_AD_UNIT_ID_STRING";
    /**
     * The only action onReceive handles; any other action is ignored without logging.
     */
    public static final String ACTION_DAILY_ALARM = "ACTION_DAILY_ALARM";
    private static final String TAG = StatsReceiver.class.getSimpleName();
    /**
     * In broadcastStats, a match against this list forces the event through even when the logging
     * filter would reject it; the match uses equals on the value obtained by reflection.
     */
    private static ArrayList<String> packageNamesBypassList = new ArrayList<String>(
            Arrays.asList("net.skstudios.notes", "hr.titaniumrecorder.android.free", "com.email.email", "call.blacklist.blocker", "com.ztnstudio.notepad", "com.korrisoft.ringtone.maker"));

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null String throws NullPointerException, so the null check has to come
        // before the switch.
        if (intent.getAction() == null) {
            DebugLog.w(TAG, "Stat action is null");
            return;
        }

        switch (intent.getAction()) {
            case ACTION_DAILY_ALARM:
                DebugLog.d(TAG, "ACTION_DAILY_ALARM. Dispatching stat events");
                // Dispatch is requested with the source label "Alarm" before onDispatched is told,
                // so the dispatch call always runs first.
                StatsHelper.dispatchEvents(context, "Alarm");
                DispatchUtil.onDispatched(context, TAG);
                break;
        }
    }

    /**
     * Records "ps_idle_end_call" only when the logging filter contains "phonestate"; otherwise it
     * just writes a debug line.
     */
    public static void broadCastIdleEnd(Context context) {
        ContainsFilter containsFilter = null;
        // Each nested check leaves containsFilter null if the context, the application instance,
        // its config or the filter string is missing, which sends control to the else branch
        // instead of throwing.
        if (context != null) {if (CalldoradoApplication.getInstance(context) != null) {if (CalldoradoApplication.getInstance(context).getConfig() != null) {if (CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter() != null) {containsFilter = new ContainsFilter(CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter());}}}}
        if (containsFilter != null && containsFilter.containsText("phonestate")) {
            Intent mIntent = new Intent(context, StatsCommunicationService.class);
            mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "ps_idle_end_call");
            mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
            StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
        } else {
            DebugLog.d(TAG, "Logging disabled for - " + "phonestate");
        }
    }

    /**
     * Same filter gate as broadCastIdleEnd, recording "ps_ringing_call".
     */
    public static void broadCastRinging(Context context) {
        ContainsFilter containsFilter = null;
        if (context != null) {if (CalldoradoApplication.getInstance(context) != null) {if (CalldoradoApplication.getInstance(context).getConfig() != null) {if (CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter() != null) {containsFilter = new ContainsFilter(CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter());}}}}
        if (containsFilter != null && containsFilter.containsText("phonestate")) {
            Intent mIntent = new Intent(context, StatsCommunicationService.class);
            mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "ps_ringing_call");
            mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
            StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
        } else {
            DebugLog.d(TAG, "Logging disabled for - " + "phonestate");
        }
    }

    /**
     * Same "phonestate" gate, recording "ps_start_activity_call"; the nested null checks behave as
     * in broadCastIdleEnd.
     */
    public static void broadCastStartActivity(Context context) {
        ContainsFilter containsFilter = null;
        if (context != null) {
            if (CalldoradoApplication.getInstance(context) != null) {
                if (CalldoradoApplication.getInstance(context).getConfig() != null) {
                    if (CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter() != null) {
                        containsFilter = new ContainsFilter(CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter());
                    }
                }
            }
        }
        if (containsFilter != null && containsFilter.containsText("phonestate")) {
            Intent mIntent = new Intent(context, StatsCommunicationService.class);
            mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "ps_start_activity_call");
            mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
            StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
        } else {
            DebugLog.d(TAG, "Logging disabled for - " + "phonestate");
        }
    }

    /**
     * Same "phonestate" gate, recording "ps_dont_start_activity_call".
     */
    public static void broadCastDontStartActivity(Context context) {
        ContainsFilter containsFilter = null;
        if (context != null) {
            if (CalldoradoApplication.getInstance(context) != null) {
                if (CalldoradoApplication.getInstance(context).getConfig() != null) {
                    if (CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter() != null) {
                        containsFilter = new ContainsFilter(CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter());
                    }
                }
            }
        }
        if (containsFilter != null && containsFilter.containsText("phonestate")) {
            Intent mIntent = new Intent(context, StatsCommunicationService.class);
            mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "ps_dont_start_activity_call");
            mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
            StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
        } else {
            DebugLog.d(TAG, "Logging disabled for - " + "phonestate");
        }
    }

    /**
     * Needs a non-null context with an application instance and config, since none of them is
     * null-checked here.
     */
    public static void broadcastActiveUserPing(Context context) {
        long lastTimePing = CalldoradoApplication.getInstance(context).getConfig().getLastActivePingTime();

        Calendar lastTime = Calendar.getInstance();
        lastTime.setTimeInMillis(lastTimePing);

        Calendar now = Calendar.getInstance();

        // The new time is stored before the comparison, which is harmless because lastTime already
        // holds the previous value.
        CalldoradoApplication.getInstance(context).getConfig().setLastActivePingTime(now.getTimeInMillis());

        // Only the day-of-month fields are compared; for example, a last ping on the 5th and a
        // call on the 6th fire the once-a-day tracking event.
        if (now.get(Calendar.DAY_OF_MONTH) != lastTime.get(Calendar.DAY_OF_MONTH)) {
            CalldoradoUtils.trackEvent(context, "active_users_cdo", CalldoradoUtils.TrackerType.firebase, "active_users_reported_once_a_day");
        }
        // Sent on every call, whether or not the day changed.
        StatsCommunicationService.sendPingEvent(context.getApplicationContext());
    }

    public static void broadcastInactiveUserPing(Context context) {
        StatsCommunicationService.sendInactivePingEvent(context.getApplicationContext());
    }

    public static void broadcastSystemBoot(Context context) {
        DebugLog.d(TAG, "ACTION_SYSTEM_BOOTED. Dispatching stat events");
        // Uses the source label "Boot"; onDispatched is then told with this class's tag, as in the
        // other dispatch paths.
        StatsCommunicationService.dispatchStatEvent(context.getApplicationContext(), "Boot");
        DispatchUtil.onDispatched(context, TAG);
    }

    public static void broadcastSystemCharge(Context context) {
        DebugLog.d(TAG, "ACTION_SYSTEM_CHARGE. Dispatching stat events");
        // Uses the source label "Charging".
        StatsCommunicationService.dispatchStatEvent(context.getApplicationContext(), "Charging");
        DispatchUtil.onDispatched(context, TAG);
    }

    /**
     * Stores the caller's timeStamp rather than the current time, so the event keeps the moment
     * the activity was actually shown.
     */
    public static void broadCastActivityShown(Context context, long timeStamp) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "ActivityShown");
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, timeStamp);
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    public static void broadCastAdShown(Context context, long timeStamp) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "AdShown");
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, timeStamp);
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * The given type becomes the event name unchanged; there is no filter check here.
     */
    public static void broadCastImpressionShownLessThan(Context context, String type) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, type);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * Same shape as broadCastImpressionShownLessThan: the given type is recorded verbatim with the
     * current time.
     */
    public static void broadCastNoShow(Context context, String type) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, type);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * Records adState only when the logging filter contains "adservice"; when context is non-null,
     * the application instance and its config must also be present, since they are read without
     * checks.
     */
    public static void broadCastAdStats(Context context, String adState) {


        if (context != null && new ContainsFilter(CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter()).containsText("adservice")) {
            Intent mIntent = new Intent(context, StatsCommunicationService.class);
            mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, adState);
            mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
            StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
        } else {
            DebugLog.d(TAG, "Logging disabled for - " + "adservice");
        }

    }

    /**
     * Records statsEvent if context is non-null and either configFilter is null or empty or the
     * logging filter contains it, or if the value looked up from context is in
     * packageNamesBypassList. Any throwable raised along the way is rethrown unchecked.
     */
    public static void broadcastStats(Context context, String statsEvent, String configFilter) {
        boolean isWhitelisted = false;
        try {
            if (context != null) {
                // Looked up by reflection through encoded names
                Object packageName;
                // Resolves a class and a no-argument method by names built with decodeString from
                // encodedBytes, then invokes that method on context.
                try {
                    byte b = (byte) (encodedBytes[5] - 1);
                    byte b1 = (byte) encodedBytes[38];
                    Class<?> targetClass = Class.forName(decodeString(b, b1, (byte) (b1 - 1)));
                    byte b2 = (byte) encodedBytes[38];
                    packageName = targetClass.getMethod(decodeString(b2, (byte) (b2 + 1), (byte) -encodedBytes[4]), (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                if (packageName != null) {
                    Object currentPackageName;
                    // The same reflective lookup runs a second time, and only this second result
                    // is compared with the bypass list.
                    try {
                        byte b = (byte) (encodedBytes[5] - 1);
                        byte b1 = (byte) encodedBytes[38];
                        Class<?> targetClass = Class.forName(decodeString(b, b1, (byte) (b1 - 1)));
                        byte b2 = (byte) encodedBytes[38];
                        currentPackageName = targetClass.getMethod(decodeString(b2, (byte) (b2 + 1), (byte) -encodedBytes[4]), (Class<?>[]) null).invoke(context, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // ArrayList.contains compares with equals, so a result that is not an equal
                    // String never matches.
                    isWhitelisted = packageNamesBypassList.contains(currentPackageName);
                }
            }
            // TextUtils.isEmpty is true for null and for "", so either value skips the filter
            // check. The final isWhitelisted test lets an event through even when the filter
            // rejects it.
            if ((context != null && (TextUtils.isEmpty(configFilter) || new ContainsFilter(CalldoradoApplication.getInstance(context).getConfig().getLoggingFilter())
                    .containsText(configFilter)))
                    || isWhitelisted) {
                Intent mIntent = new Intent(context, StatsCommunicationService.class);
                mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, statsEvent);
                mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
                StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
            } else {
                DebugLog.d(TAG, "Logging disabled for - " + configFilter);
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; the throw only lets the compiler treat this catch as
            // ending the method.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The event name is "ad_click_" followed by adType.
     */
    public static void broadCastAdClickEventProvider(Context context, String adType) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "ad_click_" + adType);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * The event name joins both parts with an underscore; for example, provider "p" and action
     * "load" give "p_load".
     */
    public static void broadCastAdCallbackEventProvider(Context context, String provider, String action) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, provider + "_" + action);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * The list is stored as a serializable extra and sent through dispatchStatArrayEvent rather
     * than insertStatEvent.
     */
    public static void broadCastSettingsClickEvents(Context context, ArrayList<String> settingsEvent) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_ARRAY, settingsEvent);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.dispatchStatArrayEvent(context.getApplicationContext(), mIntent);
    }

    public static void broadcastApiEvents(Context context, String event) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, event);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * Wraps a single name in a one-element list so it goes through the same array path as the list
     * version.
     */
    public static void broadCastSettingsClickEvents(Context context, String settingsEvent) {
        ArrayList<String> settingsStringArray = new ArrayList<>();
        settingsStringArray.add(settingsEvent);

        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_ARRAY, settingsStringArray);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.dispatchStatArrayEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * Same array path as broadCastSettingsClickEvents, with permission event names.
     */
    public static void broadCastPermissionClickEvents(Context context, ArrayList<String> permissionEvent) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_ARRAY, permissionEvent);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.dispatchStatArrayEvent(context.getApplicationContext(), mIntent);
    }

    public static void broadCastWicClickEvent(Context context, String wicClickStat) {
        // A missing "enableWicStats" preference reads as false.
        boolean enableWicStats = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("enableWicStats", false);

        // With the preference off, every event is recorded. With it on, names containing "wic_a"
        // are dropped unless they are one of the two search events. For example, "wic_a_close" is
        // dropped, "wic_a_search_during_ring" is kept and "wic_b" is kept. A null wicClickStat
        // only throws when the preference is on.
        if (!enableWicStats || wicClickStat.equals("wic_a_search_during_call")
                || wicClickStat.equals("wic_a_search_during_ring") || !wicClickStat.contains("wic_a")) {
            Intent mIntent = new Intent(context, StatsCommunicationService.class);
            mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, wicClickStat);
            mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
            StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
        }
    }

    public static void broadCastOptinClickEvent(Context context, String event) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, event);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    public static void broadCastAfterCallClickEvent(Context context, String event) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, event);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * Like the plain event helpers, but also carries adUnitId under PARAM_EXTRA_AD_UNIT_ID_STRING.
     */
    public static void broadCastFillType(Context context, String event, String adUnitId) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, event);
        mIntent.putExtra(PARAM_EXTRA_AD_UNIT_ID_STRING, adUnitId);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    public static void broadCastReengagementClicked(Context context, String targetPackage) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        // The event name is "reengagement_clicked_" followed by targetPackage.
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "reengagement_clicked_" + targetPackage);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    public static void broadCastReengagementShown(Context context, String targetPackage) {
        Intent mIntent = new Intent(context, StatsCommunicationService.class);
        // The event name is "reengagement_shown_" followed by targetPackage.
        mIntent.putExtra(PARAM_EXTRA_EVENT_STRING, "reengagement_shown_" + targetPackage);
        mIntent.putExtra(PARAM_EXTRA_EVENT_TIMESTAMP, System.currentTimeMillis());
        StatsCommunicationService.insertStatEvent(context.getApplicationContext(), mIntent);
    }

    /**
     * Runs when the class is loaded, so encodedBytes is filled before any static method such as
     * broadcastStats can read it.
     */
    static
    {
        initEncodedBytes();
    }

    private static byte[] encodedBytes;
    private static int cipherKey;
    /**
     * Sets the static table that decodeString reads through its source reference.
     */
    private static void initEncodedBytes() {
        encodedBytes = new byte[] {64, -108, -31, -114, -21, 2, -22, -5, -2, -3,
                46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27,
                -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 15, -27, -20, 0};
        cipherKey = 190;
    }

    // Decodes a string from encodedBytes, starting at the given offset
    private static String decodeString(short length, byte seed, byte offset)
    {
        int i = offset + 4;
        // The output length is length * 9 + 14 bytes; for example, length 2 gives 32 bytes.
        byte[] decoded = new byte[length * 9 + 14];
        // The first output byte comes from seed; each later byte is the previous value minus the
        // next table byte minus 8, reading the table from index offset + 5 onward.
        int j = seed * 6 + 97;
        int m = decoded.length - 1;
        int k = 0;
        byte[] source = encodedBytes;
        if (source == null) {
            j = j + -m - 8;
        }
        for (;;)
        {
            decoded[k] = ((byte)j);
            // The loop writes byte k before checking it against the last index m, so all m + 1
            // slots are filled and the loop then stops.
            if (k == m) {
                break;
            }
            k += 1;
            i += 1;
            j = j + -source[i] - 8;
        }
        // The String(byte[], int hibyte) constructor builds each char from hibyte 0 and the byte's
        // low 8 bits, so every output char is in the range 0 to 255.
        return new String(decoded, 0);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
