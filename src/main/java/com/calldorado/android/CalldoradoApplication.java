package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.calldorado.android.ad.AdLoadingJobService;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.ad.AdResultSet;
import com.calldorado.android.ui.views.custom.CalldoradoCustomView;
import com.calldorado.android.ui.wic.WICController;
import com.calldorado.data.BlockedNumberStore;
import com.calldorado.util.ConfigApplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import aftercall.ConsentData;
import app.aftercall.PhoneStateData;
import support.ScreenPriorityStore;

/** The SDK's one shared object (not an android.app.Application): holds its config, stores and call state. */
public class CalldoradoApplication {
    private static final String SDK_VERSION = "1.0.0";
    private static CalldoradoApplication instance;

    private final Context context;
    private final ClientConfig clientConfig;
    private final PhoneStateData phoneStateData = new PhoneStateData();
    private final TargetingStore targetingStore;
    private final BlockedNumberStore blockedNumberStore;
    private final ConsentData consentData;
    private final ScreenPriorityStore screenPriorityStore = new ScreenPriorityStore();
    private final AdPriorityQueue adPriorityQueue = new AdPriorityQueue();
    private final ColorTheme colorTheme = new ColorTheme();
    private final SearchHandler searchHandler = new SearchHandler();
    private WICController wicController;
    private volatile boolean adLoading, callHandled;

    private CalldoradoApplication(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        clientConfig = new ClientConfig(this.context);
        targetingStore = new TargetingStore(this.context);
        blockedNumberStore = new BlockedNumberStore(this.context);
        consentData = new ConsentData(this.context);
    }

    public static synchronized CalldoradoApplication getInstance(Context context) {
        if (instance == null) instance = new CalldoradoApplication(context);
        return instance;
    }

    // The other names the code reaches the same instance and objects by
    public static CalldoradoApplication get(Context context) { return getInstance(context); }
    public static CalldoradoApplication from(Context context) { return getInstance(context); }
    public static CalldoradoApplication E3c(Context context) { return getInstance(context); }

    public ClientConfig getClientConfig() { return clientConfig; }
    public ClientConfig getConfig() { return clientConfig; }
    public ClientConfig Gsb() { return clientConfig; }

    public PhoneStateData getPhoneStateData() { return phoneStateData; }
    public PhoneStateData getCallInfo() { return phoneStateData; }
    public PhoneStateData getCallData() { return phoneStateData; }

    public ColorTheme getColorTheme() { return colorTheme; }
    public ColorTheme getWicColors() { return colorTheme; }
    public ColorTheme getColorScheme() { return colorTheme; }

    public TargetingStore getTargetingStore() { return targetingStore; }
    public BlockedNumberStore getBlockedNumberStore() { return blockedNumberStore; }
    public ConsentData getConsentData() { return consentData; }
    public ScreenPriorityStore getScreenPriorityStore() { return screenPriorityStore; }
    public AdPriorityQueue getAdPriorityQueue() { return adPriorityQueue; }
    public SearchHandler getSearchHandler() { return searchHandler; }
    /** Views the host app adds to the WIC: it sets none. */
    public CalldoradoCustomView getCustomWicButtonView() { return null; }
    public CalldoradoCustomView getCustomWicCardView() { return null; }

    public synchronized WICController getWicController() {
        if (wicController == null) wicController = new WICController(context);
        return wicController;
    }

    public AdConfig getAdConfig() { return new AdConfig(); }
    public SettingsManager getSettingsManager() { return new SettingsManager(); }
    public SearchHistory getSearchHistory() { return new SearchHistory(); }
    public CallStateNotifier getCallStateNotifier() { return new CallStateNotifier(); }
    public ConfigObserver getConfigObserver() { return new ConfigObserver(); }
    public SecretStore getSecretStore() { return new SecretStore(); }

    public boolean isAdLoading() { return adLoading; }
    public void setAdLoading(boolean adLoading) { this.adLoading = adLoading; }
    public void setCallHandled(boolean callHandled) { this.callHandled = callHandled; }

    /** The opt-in flow with one consent (isOptInAccepted) instead of EULA + privacy policy. */
    public boolean isNewOptInFlow() { return false; }

    public static String getSdkVersion() { return SDK_VERSION; }

    public String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The country of the network, else of the SIM, else of the locale; lower case. */
    public String getCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        if ((iso == null || iso.isEmpty()) && tm != null) iso = tm.getSimCountryIso();
        if (iso == null || iso.isEmpty()) iso = Locale.getDefault().getCountry();
        return iso.toLowerCase(Locale.US);
    }

    public static void startAdLoadingService(Context context, String from) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AdLoadingJobService.scheduleAdLoadingJob(context, from);
        } else {
            AdLoadingService.start(context, from);
        }
    }

    /** Loaded ad results waiting to be shown, up to a fixed capacity. */
    public static class AdPriorityQueue {
        private final List<AdResultSet> results = new ArrayList<>();

        public synchronized void addResult(Context context, AdResultSet result) {
            if (results.size() >= getCapacity()) results.remove(0);
            results.add(result);
        }

        public synchronized boolean containsNoFillResults() {
            for (AdResultSet r : results) if (!r.hasFill()) return true;
            return false;
        }

        public int getCapacity() { return 1; }
        /** Full of ads to show: a no-fill result holds no place, or the job would never load after one. */
        public synchronized boolean isFull() { int n = 0; for (AdResultSet r : results) if (r.hasFill()) n++; return n >= getCapacity(); }
        public synchronized int size() { return results.size(); }

        @Override
        public synchronized String toString() { return "AdPriorityQueue" + results; }
    }

    public class AdConfig {
        public int getLoadMode() { return clientConfig.getLoadType(); }
    }

    public class SettingsManager {
        public com.calldorado.data.Setting getCurrentSetting() { return clientConfig.getSetting(); }
    }

    /** Counts the searches answered and keeps when the last one came. */
    public class SearchHistory {
        public void update(Context context) {
            SharedPreferences p = context.getSharedPreferences("calldorado.searches", Context.MODE_PRIVATE);
            p.edit().putInt("count", p.getInt("count", 0) + 1).putLong("last", System.currentTimeMillis()).apply();
        }
    }

    /** Keeps when the call state last changed. */
    public class CallStateNotifier {
        public void notifyState(Context context) {
            context.getSharedPreferences("calldorado.callstate", Context.MODE_PRIVATE).edit()
                    .putInt("state", phoneStateData.getCallState()).putLong("time", System.currentTimeMillis()).apply();
        }
    }

    /** A new config from the server: put it to work. */
    public class ConfigObserver {
        public void onConfigChanged(Context context, String from) { ConfigApplier.apply(clientConfig); }
    }

    /** Keeps the SDK secret apart from the config. */
    public class SecretStore {
        public void save(ClientConfig config) {
            context.getSharedPreferences("calldorado.secret", Context.MODE_PRIVATE).edit().putString("secret", config.getSdkSecret()).apply();
        }
    }

    /** Colours of the caller-ID screens; spam callers get their own. */
    public static class ColorTheme {
        public int getTextColor(boolean spam) { return spam ? Color.WHITE : Color.BLACK; }
        public int getBackgroundColor(boolean spam) { return spam ? Color.parseColor("#E53935") : Color.WHITE; }
        public int getAccentColor() { return Color.parseColor("#0091EA"); }
    }

    public static class SearchHandler {
        private boolean keyboardFocus;

        public boolean getKeyboardFocus() { return keyboardFocus; }
    }
}
