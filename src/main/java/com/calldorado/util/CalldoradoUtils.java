package com.calldorado.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.data.Search;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CalldoradoUtils {
    private static final String TAG = "CalldoradoUtils";
    private static final String INVESTIGATION_PREFS = "investigation_prefs";

    public enum StatsTarget {crashlytics}

    public enum EventTarget {crashlytics}

    public enum TrackerType {firebase}

    public interface ReferralCallback {
        void onReferralResponse(String referrerResponse);
    }

    // Third-party analytics (Crashlytics, Firebase) are not bundled: the event goes to the log.
    public static void sendStat(Context context, String event, StatsTarget target, String info) {
        report(target, event, info);
    }

    public static void logEvent(Context context, String event, EventTarget target, String info) {
        report(target, event, info);
    }

    public static void trackEvent(Context context, String event, TrackerType target, String info) {
        report(target, event, info);
    }

    private static void report(Enum<?> target, String event, String info) {
        DebugLog.d(TAG, target + ": " + event + (TextUtils.isEmpty(info) ? "" : " " + info));
    }

    public static void logDebugMessage(Context context, String message) {
        DebugLog.d(TAG, message);
    }

    public static int dpToPx(int dp, Context context) {
        return ViewUtils.dpToPx(dp, context);
    }

    public static int dpToPx(Context context, int dp) {
        return ViewUtils.dpToPx(dp, context);
    }

    public static void prepareView(View view) {
        ViewUtils.assignViewId(view);
    }

    /** The host's custom view, detached from any former parent so it can be added to the WIC. */
    public static View getCustomViewRoot(View customView) {
        if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
        return customView;
    }

    public static boolean canDrawOverlays(Context context) {
        return PermissionChecker.canDrawOverlay(context);
    }

    public static int getOverlayWindowType() {
        return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** From Android 10 an overlay can't take keyboard focus on its own; an activity hosts the input. */
    public static boolean needsDialogActivity(Context context) {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** System-alert dialogs are gone from Android O on: show a toast instead. */
    public static boolean useToast() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean hasRequiredPermissions(Context context) {
        return PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isCalldoradoAccepted(Context context) {
        ClientConfig config = CalldoradoApplication.getInstance(context).getClientConfig();
        return config.isEulaAccepted() && config.isPrivacyPolicyAccepted();
    }

    public static boolean isWicOnOffhookEnabled(Context context) {
        return context.getSharedPreferences("feature_config", Context.MODE_PRIVATE).getBoolean("wicOnOffhook", true);
    }

    /** Records the time of the latest phone-state event. */
    public static void updateState(Context context) {
        saveTimestamp(context, "INVESTIGATION_KEY_LATEST_PHONE_STATE");
    }

    public static void saveTimestamp(Context context, String key) {
        context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static String getInvestigationTime(Context context, String key) {
        long time = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE).getLong(key, 0);
        return time == 0 ? "-" : DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    public static String getInvestigationDelta(Context context, String fromKey, String toKey) {
        SharedPreferences prefs = context.getSharedPreferences(INVESTIGATION_PREFS, Context.MODE_PRIVATE);
        long from = prefs.getLong(fromKey, 0), to = prefs.getLong(toKey, 0);
        return from == 0 || to == 0 ? "-" : (to - from) + " ms";
    }

    public static void clearUserData(Context context) {
        for (String name : new String[]{"calldorado.targeting", "calldorado.banners", "conversion_prefs", INVESTIGATION_PREFS}) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
        context.deleteDatabase(com.calldorado.analytics.EventDatabase.DATABASE_NAME);
    }

    public static void createNotificationChannel(Context context, String name, String description, String channelId) {
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetworkInfo.State getNetworkState(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    public static String getNetworkSpeed(Context context) {
        ConnectivityManager cm = connectivity(context);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps == null ? "0" : String.valueOf(caps.getLinkDownstreamBandwidthKbps());
    }

    /** Organic installs (no referrer) are not counted as campaign conversions. */
    public static boolean isCampaignSuppressed(Context context) {
        String referral = CalldoradoApplication.getInstance(context).getClientConfig().getReferral();
        return TextUtils.isEmpty(referral) || referral.contains("organic");
    }

    /** No install-referrer service is bundled: answer with the referral already known. */
    public static void requestReferral(Context context, ReferralCallback callback) {
        callback.onReferralResponse(CalldoradoApplication.getInstance(context).getClientConfig().getReferral());
    }

    public static boolean isInstallReported(Context context) {
        return context.getSharedPreferences("conversion_prefs", Context.MODE_PRIVATE).getBoolean("installReported", false);
    }

    public static void reportInstall(Context context, String installData) {
        StatsReceiver.broadcastStats(context, "install", installData);
        context.getSharedPreferences("conversion_prefs", Context.MODE_PRIVATE).edit().putBoolean("installReported", true).apply();
    }

    public static String formatPhoneNumber(Context context, String number, Search search) {
        String formatted = PhoneNumberUtils.formatNumber(number, countryIso(context));
        return formatted == null ? number : formatted;
    }

    /** Country of a number: from its international prefix, else the device's country. */
    public static Country getCountry(Context context, Search search, String number) {
        Map<String, Integer> codes = new CountryCodeMap().getCountryCodes();
        String n = PhoneNumberFormatter.normalizeNumber(number);
        if (n != null && (n.startsWith("+") || n.startsWith("00"))) {
            String digits = n.startsWith("+") ? n.substring(1) : n.substring(2);
            for (Map.Entry<String, Integer> e : codes.entrySet()) {
                if (digits.startsWith(String.valueOf(e.getValue()))) return new Country(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        String iso = countryIso(context);
        Integer prefix = codes.get(iso);
        return prefix == null ? null : new Country(iso, String.valueOf(prefix));
    }

    private static String countryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        if (TextUtils.isEmpty(iso)) iso = Locale.getDefault().getCountry();
        return iso.toUpperCase(Locale.US);
    }
}
