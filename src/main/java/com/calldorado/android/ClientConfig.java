package com.calldorado.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.data.ClidCache;
import com.calldorado.data.Feedback;
import com.calldorado.data.GoogleData;
import com.calldorado.data.NoShowItem;
import com.calldorado.data.PackageBlacklist;
import com.calldorado.data.PackageInfo;
import com.calldorado.data.PriorityList;
import com.calldorado.data.Search;
import com.calldorado.data.Setting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import support.ConfigPayload;

/** The SDK's persistent config and state: every value is one key of the SharedPreferences "calldorado.config". */
public class ClientConfig {
    private final Context context;
    private final SharedPreferences prefs;
    private Object acList;
    private ConfigPayload configPayload;
    private Feedback feedback;
    private GoogleData googleData;
    private PackageInfo packageInfo;

    public ClientConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences("calldorado.config", Context.MODE_PRIVATE);
    }

    private JSONObject json(String key) {
        try {
            String s = prefs.getString(key, null);
            return s == null || s.isEmpty() ? null : new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    private void putJson(String key, Object json) { prefs.edit().putString(key, json == null ? null : json.toString()).apply(); }

    /** The id the server knows this install by: made once, then kept. */
    public synchronized String getClid() {
        String clid = prefs.getString("clid", null);
        if (clid == null) {
            clid = UUID.randomUUID().toString();
            prefs.edit().putString("clid", clid).apply();
        }
        return clid;
    }

    /** Stats go to <the SDK server's base URL, a setting>stats. */
    public String getStatsServerUrl() { return prefs.getString("statsServerUrl", context.getString(R.string.cdo_server_url) + "stats"); }

    /** Language override of the strings; null = the device's language. */
    public String y99() { return prefs.getString("language", null); }

    // One load mode behind all its read names
    public int getLoadType() { return prefs.getInt("loadType", 0); }
    public void setLoadType(int v) { prefs.edit().putInt("loadType", v).apply(); }
    public int getIntegrationMode() { return getLoadType(); }
    public int getAdLoadingMode() { return getLoadType(); }

    public boolean shouldLoadAds() { return prefs.getInt("adMode", 0) != 0; }

    // One wait-for-SMS value, written as setWait, read as getWaitForSms
    public void setWait(int v) { prefs.edit().putInt("waitForSms", v).apply(); }
    public int getWaitForSms() { return prefs.getInt("waitForSms", 0); }

    // InitService's setInitStarted is what isInitialized reads
    public void setInitStarted(boolean v) { prefs.edit().putBoolean("initStarted", v).apply(); }
    public boolean isInitialized() { return prefs.getBoolean("initStarted", false); }

    public void setLastCallTime(long v) { prefs.edit().putLong("lastCallTime", v).apply(); }
    public long getLastCallTimestamp() { return prefs.getLong("lastCallTime", 0L); }

    public boolean isFirstTimeCall() { return prefs.getBoolean("firstTimeCall", true); }
    public void setFirstTimeCallDone() { prefs.edit().putBoolean("firstTimeCall", false).apply(); }

    public boolean hadNoNetwork() { return prefs.getBoolean("noNetwork", false); }
    public void clearNoNetwork() { prefs.edit().putBoolean("noNetwork", false).apply(); }
    public void onCommunicationError() { prefs.edit().putBoolean("noNetwork", true).apply(); }
    public void onCommunicationSuccess() { prefs.edit().putLong("lastCommunication", System.currentTimeMillis()).apply(); }
    public void onFirstHandshake() { prefs.edit().putLong("firstHandshake", System.currentTimeMillis()).apply(); }
    public void onNumberBlocked() { setNumberBlocked(true); }
    public void onReferralReceived() { prefs.edit().putString("referral", "received").apply(); }

    /** Not before this date do the handlers act; unset = the epoch. */
    public Date getLastUpdateDate() { return new Date(prefs.getLong("nextUpdateDate", 0L)); }
    public void setNextUpdateDate(Date v) { prefs.edit().putLong("nextUpdateDate", v.getTime()).apply(); }
    public Date getExpiryDate() { return new Date(prefs.getLong("expiryDate", 0L)); }

    public void setDispatchInterval(Long v) { if (v != null) prefs.edit().putLong("dispatchInterval", v).apply(); }
    public void setOptInShown(boolean v) { prefs.edit().putBoolean("optInShown", v).apply(); }
    public void setWicPosition(int v) { prefs.edit().putInt("wicPosition", v).apply(); }
    public void setPriorityInfo(int info, String from) { prefs.edit().putInt("priorityInfo", info).apply(); }

    public List<String> getTestDevices() { return new ArrayList<>(prefs.getStringSet("testDevices", new HashSet<String>())); }

    public Search getSearch() { JSONObject o = json("search"); return o == null ? null : Search.fromJson(o); }
    public void setSearch(Search search, String from) { putJson("search", search == null ? null : Search.toJson(search)); }
    public void saveSearch(Search search, String from) { setSearch(search, from); }
    public void setWicSearch(Search search, String from) { putJson("wicSearch", search == null ? null : Search.toJson(search)); }

    /** A search found by scraping: kept as the search and the waiting threads woken. */
    public void processSearch(Search search, String from) {
        setSearch(search, from);
        Search.notifySearchReady(context);
    }

    public Setting getSetting() {
        JSONObject o = json("setting");
        return o == null ? new Setting(true, true, true, true, true, true, true, true, true, true, true, true) : Setting.fromJson(o);
    }
    public void setSetting(Setting setting, String from) { putJson("setting", Setting.toJson(setting)); }

    public ClidCache getClidCache() { JSONObject o = json("clidCache"); return o == null ? null : ClidCache.fromJson(o); }
    public void setClidCache(ClidCache v) { putJson("clidCache", v == null ? null : ClidCache.toJson(v)); }

    public NoShowItem getNoShowItem() {
        try { return NoShowItem.fromJson(new JSONArray(prefs.getString("noShow", "[]"))); } catch (Exception e) { return new NoShowItem(); }
    }

    public PackageBlacklist getPackageBlacklist() { JSONObject o = json("packageBlacklist"); return o == null ? null : PackageBlacklist.fromJson(o); }
    public void setPackageBlacklist(PackageBlacklist v) { putJson("packageBlacklist", v == null ? null : PackageBlacklist.toJson(v)); }
    public PriorityList getPriorityList() { JSONObject o = json("priorityList"); return o == null ? null : PriorityList.fromJson(o); }
    public void setPriorityList(PriorityList v) { putJson("priorityList", v == null ? null : PriorityList.toJson(v)); }
    public HostAppDataConfig getHostAppData() { JSONObject o = json("hostAppData"); return o == null ? null : HostAppDataConfig.create(o); }
    public void setHostAppData(HostAppDataConfig v) { putJson("hostAppData", v == null ? null : HostAppDataConfig.toJson(v)); }
    public HostAppDataConfig getPendingHostAppData() { JSONObject o = json("pendingHostAppData"); return o == null ? null : HostAppDataConfig.create(o); }
    public void setPendingHostAppData(HostAppDataConfig v) { putJson("pendingHostAppData", v == null ? null : HostAppDataConfig.toJson(v)); }

    // reply objects nobody reads back: kept for this run only
    public void setAcList(Object v) { acList = v; }
    public void setConfigPayload(ConfigPayload v) { configPayload = v; }
    public void setFeedback(Feedback v) { feedback = v; }
    public void setGoogleData(GoogleData v) { googleData = v; }
    public void setPackageInfo(PackageInfo v) { packageInfo = v; }

    public int getAftercallsWithAd() { return prefs.getInt("aftercallsWithAd", 0); }
    public int getCallLogCardShownCount() { return prefs.getInt("callLogCardShownCount", 0); }
    public void setCallLogCardShownCount(int v) { prefs.edit().putInt("callLogCardShownCount", v).apply(); }
    public long getCallLogCardShownTime() { return prefs.getLong("callLogCardShownTime", 0L); }
    public void setCallLogCardShownTime(long v) { prefs.edit().putLong("callLogCardShownTime", v).apply(); }
    public long getCompletedCallTimeConstantMs() { return prefs.getLong("completedCallTimeConstantMs", 5000L); }
    public int getConfigId() { return prefs.getInt("configId", 0); }
    public void setConfigId(int v) { prefs.edit().putInt("configId", v).apply(); }
    public int getEventMinCallSeconds() { return prefs.getInt("eventMinCallSeconds", 0); }
    public String getInstallData() { return prefs.getString("installData", ""); }
    public String getInstallEvent() { return prefs.getString("installEvent", ""); }
    public long getLastActivePingTime() { return prefs.getLong("lastActivePingTime", 0L); }
    public void setLastActivePingTime(long v) { prefs.edit().putLong("lastActivePingTime", v).apply(); }
    public String getLastAdLoadedAt() { return prefs.getString("lastAdLoadedAt", null); }
    public void setLastAdLoadedAt(String v) { prefs.edit().putString("lastAdLoadedAt", v).apply(); }
    public String getLoggingFilter() { return prefs.getString("loggingFilter", ""); }
    public long getReceiveEndTime() { return prefs.getLong("receiveEndTime", 0L); }
    public void setReceiveEndTime(long v) { prefs.edit().putLong("receiveEndTime", v).apply(); }
    public String getReferral() { return prefs.getString("referral", null); }
    public long getRequestStartTime() { return prefs.getLong("requestStartTime", 0L); }
    public String getSdkSecret() { return prefs.getString("sdkSecret", null); }
    public void setSdkSecret(String v) { prefs.edit().putString("sdkSecret", v).apply(); }
    public int getServerBlockControl() { return prefs.getInt("serverBlockControl", 0); }
    public int getSessionCount() { return prefs.getInt("sessionCount", 0); }
    public void setSessionCount(int v) { prefs.edit().putInt("sessionCount", v).apply(); }
    public int getSettingsChangeCount() { return prefs.getInt("settingsChangeCount", 0); }
    public void setSettingsChangeCount(int v) { prefs.edit().putInt("settingsChangeCount", v).apply(); }
    public int getSmsPermissionStatus() { return prefs.getInt("smsPermissionStatus", 0); }
    public int getStatsRowLimit() { return prefs.getInt("statsRowLimit", 500); }
    public int getTotalAdsLoaded() { return prefs.getInt("totalAdsLoaded", 0); }
    public void setTotalAdsLoaded(int v) { prefs.edit().putInt("totalAdsLoaded", v).apply(); }
    public int getTotalAftercalls() { return prefs.getInt("totalAftercalls", 0); }
    public long getWaterfallEndTime() { return prefs.getLong("waterfallEndTime", 0L); }
    public void setWaterfallEndTime(long v) { prefs.edit().putLong("waterfallEndTime", v).apply(); }
    public long getWaterfallStartTime() { return prefs.getLong("waterfallStartTime", 0L); }
    public void setWaterfallStartTime(long v) { prefs.edit().putLong("waterfallStartTime", v).apply(); }
    public String getWaterfallStatus() { return prefs.getString("waterfallStatus", ""); }
    public void setWaterfallStatus(String v) { prefs.edit().putString("waterfallStatus", v).apply(); }
    public int getWicAnimationCount() { return prefs.getInt("wicAnimationCount", 0); }
    public void setWicAnimationCount(int v) { prefs.edit().putInt("wicAnimationCount", v).apply(); }
    public int getWicAnimationMax() { return prefs.getInt("wicAnimationMax", 3); }
    public boolean isAftercallAdLoaded() { return prefs.getBoolean("aftercallAdLoaded", false); }
    public boolean isBlockActivated() { return prefs.getBoolean("blockActivated", false); }
    public boolean isCallLogCardTimeout() { return prefs.getBoolean("callLogCardTimeout", false); }
    public void setCallLogCardTimeout(boolean v) { prefs.edit().putBoolean("callLogCardTimeout", v).apply(); }
    public boolean isContactLookupEnabled() { return prefs.getBoolean("contactLookupEnabled", true); }
    public boolean isConversionTrackingEnabled() { return prefs.getBoolean("conversionTrackingEnabled", false); }
    public boolean isDebugConfigSet() { return prefs.getBoolean("debugConfigSet", false); }
    public boolean isDebugMode() { return prefs.getBoolean("debugMode", false); }
    public void setDebugMode(boolean v) { prefs.edit().putBoolean("debugMode", v).apply(); }
    public boolean isDemoMode() { return prefs.getBoolean("demoMode", false); }
    public boolean isEulaAccepted() { return prefs.getBoolean("eulaAccepted", false); }
    public boolean isHandshakeDone() { return prefs.getBoolean("handshakeDone", false); }
    public void setHandshakeDone(boolean v) { prefs.edit().putBoolean("handshakeDone", v).apply(); }
    public boolean isManualSearch() { return prefs.getBoolean("manualSearch", false); }
    public void setManualSearch(boolean v) { prefs.edit().putBoolean("manualSearch", v).apply(); }
    public boolean isNumberBlocked() { return prefs.getBoolean("numberBlocked", false); }
    public void setNumberBlocked(boolean v) { prefs.edit().putBoolean("numberBlocked", v).apply(); }
    public boolean isOptInAccepted() { return prefs.getBoolean("optInAccepted", false); }
    public boolean isPrivacyPolicyAccepted() { return prefs.getBoolean("privacyPolicyAccepted", false); }
    public boolean isReoptinEnabled() { return prefs.getBoolean("reoptinEnabled", false); }
    public boolean isSearchOnCallEnd() { return prefs.getBoolean("searchOnCallEnd", false); }
    public boolean isStagingEnabled() { return prefs.getBoolean("stagingEnabled", false); }
    public void setStagingEnabled(boolean v) { prefs.edit().putBoolean("stagingEnabled", v).apply(); }
    public boolean isStatNotificationsEnabled() { return prefs.getBoolean("statNotificationsEnabled", false); }
    public boolean isStatsEnabled() { return prefs.getBoolean("statsEnabled", true); }
    public boolean isStatsHaltingEnabled() { return prefs.getBoolean("statsHaltingEnabled", false); }
    public boolean isThirdPartyConfigPending() { return prefs.getBoolean("thirdPartyConfigPending", false); }
    public void setThirdPartyConfigPending(boolean v) { prefs.edit().putBoolean("thirdPartyConfigPending", v).apply(); }
    public boolean isWaterfallRunning() { return prefs.getBoolean("waterfallRunning", false); }
    public void setWaterfallRunning(boolean v) { prefs.edit().putBoolean("waterfallRunning", v).apply(); }
    public boolean isWicMinimized() { return prefs.getBoolean("wicMinimized", false); }
    public void setAbTestDefault(int v) { prefs.edit().putInt("abTestDefault", v).apply(); }
    public void setAbTestLocked(int v) { prefs.edit().putInt("abTestLocked", v).apply(); }
    public void setAdKeywords(String v) { prefs.edit().putString("adKeywords", v).apply(); }
    public void setAdMode(int v) { prefs.edit().putInt("adMode", v).apply(); }
    public void setAdProvider(String v) { prefs.edit().putString("adProvider", v).apply(); }
    public void setAdRefreshInterval(int v) { prefs.edit().putInt("adRefreshInterval", v).apply(); }
    public void setAdRetryCount(int v) { prefs.edit().putInt("adRetryCount", v).apply(); }
    public void setAdTimeout(int v) { prefs.edit().putInt("adTimeout", v).apply(); }
    public void setAdUnit(String v) { prefs.edit().putString("adUnit", v).apply(); }
    public void setAftercallCards(String v) { prefs.edit().putString("aftercallCards", v).apply(); }
    public void setAftercallDelay(int v) { prefs.edit().putInt("aftercallDelay", v).apply(); }
    public void setAftercallLayout(int v) { prefs.edit().putInt("aftercallLayout", v).apply(); }
    public void setAftercallMode(int v) { prefs.edit().putInt("aftercallMode", v).apply(); }
    public void setAftercallTheme(int v) { prefs.edit().putInt("aftercallTheme", v).apply(); }
    public void setAftercallTimeout(int v) { prefs.edit().putInt("aftercallTimeout", v).apply(); }
    public void setAnalyticsInterval(int v) { prefs.edit().putInt("analyticsInterval", v).apply(); }
    public void setAnalyticsMode(int v) { prefs.edit().putInt("analyticsMode", v).apply(); }
    public void setAnalyticsUrl(String v) { prefs.edit().putString("analyticsUrl", v).apply(); }
    public void setBannerLimit(int v) { prefs.edit().putInt("bannerLimit", v).apply(); }
    public void setBannerMode(int v) { prefs.edit().putInt("bannerMode", v).apply(); }
    public void setBannerState(boolean v) { prefs.edit().putBoolean("bannerState", v).apply(); }
    public void setBlockingMode(int v) { prefs.edit().putInt("blockingMode", v).apply(); }
    public void setCacheSize(int v) { prefs.edit().putInt("cacheSize", v).apply(); }
    public void setCacheTime(long v) { prefs.edit().putLong("cacheTime", v).apply(); }
    public void setCallCounter(int v) { prefs.edit().putInt("callCounter", v).apply(); }
    public void setCallStartTime(long v) { prefs.edit().putLong("callStartTime", v).apply(); }
    public void setCallerIdDelay(int v) { prefs.edit().putInt("callerIdDelay", v).apply(); }
    public void setCallerIdMode(int v) { prefs.edit().putInt("callerIdMode", v).apply(); }
    public void setCardLimit(int v) { prefs.edit().putInt("cardLimit", v).apply(); }
    public void setCardOrder(String v) { prefs.edit().putString("cardOrder", v).apply(); }
    public void setCardRefresh(int v) { prefs.edit().putInt("cardRefresh", v).apply(); }
    public void setConfigVersion(String v) { prefs.edit().putString("configVersion", v).apply(); }
    public void setContactSyncInterval(int v) { prefs.edit().putInt("contactSyncInterval", v).apply(); }
    public void setContactsMode(int v) { prefs.edit().putInt("contactsMode", v).apply(); }
    public void setCrashReporting(boolean v) { prefs.edit().putBoolean("crashReporting", v).apply(); }
    public void setCustomSmsText(String v) { prefs.edit().putString("customSmsText", v).apply(); }
    public void setDebugUrl(String v) { prefs.edit().putString("debugUrl", v).apply(); }
    public void setDispatchMode(int v) { prefs.edit().putInt("dispatchMode", v).apply(); }
    public void setFeedbackEnabled(boolean v) { prefs.edit().putBoolean("feedbackEnabled", v).apply(); }
    public void setFeedbackInterval(int v) { prefs.edit().putInt("feedbackInterval", v).apply(); }
    public void setFeedbackShownCount(int v) { prefs.edit().putInt("feedbackShownCount", v).apply(); }
    public void setInitFlag(String v) { prefs.edit().putString("initFlag", v).apply(); }
    public void setInterstitialLimit(int v) { prefs.edit().putInt("interstitialLimit", v).apply(); }
    public void setInterstitialMode(int v) { prefs.edit().putInt("interstitialMode", v).apply(); }
    public void setLastReply(String v) { prefs.edit().putString("lastReply", v).apply(); }
    public void setLocationInterval(int v) { prefs.edit().putInt("locationInterval", v).apply(); }
    public void setLocationMode(int v) { prefs.edit().putInt("locationMode", v).apply(); }
    public void setLogLevel(int v) { prefs.edit().putInt("logLevel", v).apply(); }
    public void setLogUrl(String v) { prefs.edit().putString("logUrl", v).apply(); }
    public void setNativeAdLimit(int v) { prefs.edit().putInt("nativeAdLimit", v).apply(); }
    public void setNativeAdMode(int v) { prefs.edit().putInt("nativeAdMode", v).apply(); }
    public void setNotificationDelay(int v) { prefs.edit().putInt("notificationDelay", v).apply(); }
    public void setNotificationMode(int v) { prefs.edit().putInt("notificationMode", v).apply(); }
    public void setOptInRequired(boolean v) { prefs.edit().putBoolean("optInRequired", v).apply(); }
    public void setOptInText(String v) { prefs.edit().putString("optInText", v).apply(); }
    public void setOptInTitle(String v) { prefs.edit().putString("optInTitle", v).apply(); }
    public void setOptInVersion(int v) { prefs.edit().putInt("optInVersion", v).apply(); }
    public void setOverlayEnabled(boolean v) { prefs.edit().putBoolean("overlayEnabled", v).apply(); }
    public void setPermissionRequired(boolean v) { prefs.edit().putBoolean("permissionRequired", v).apply(); }
    public void setRatingInterval(int v) { prefs.edit().putInt("ratingInterval", v).apply(); }
    public void setRatingMode(int v) { prefs.edit().putInt("ratingMode", v).apply(); }
    public void setReminderDelay(int v) { prefs.edit().putInt("reminderDelay", v).apply(); }
    public void setReminderMode(int v) { prefs.edit().putInt("reminderMode", v).apply(); }
    public void setScreenPriority(int v) { prefs.edit().putInt("screenPriority", v).apply(); }
    public void setSearchCacheTime(long v) { prefs.edit().putLong("searchCacheTime", v).apply(); }
    public void setSearchEnabled(boolean v) { prefs.edit().putBoolean("searchEnabled", v).apply(); }
    public void setSearchMode(int v) { prefs.edit().putInt("searchMode", v).apply(); }
    public void setSearchPriority(int v) { prefs.edit().putInt("searchPriority", v).apply(); }
    public void setSearchProvider(String v) { prefs.edit().putString("searchProvider", v).apply(); }
    public void setSearchReceived(boolean v) { prefs.edit().putBoolean("searchReceived", v).apply(); }
    public void setSearchRetries(int v) { prefs.edit().putInt("searchRetries", v).apply(); }
    public void setSearchTimeout(int v) { prefs.edit().putInt("searchTimeout", v).apply(); }
    public void setSearchVisible(boolean v) { prefs.edit().putBoolean("searchVisible", v).apply(); }
    public void setServerTime(long v) { prefs.edit().putLong("serverTime", v).apply(); }
    public void setSpamMode(int v) { prefs.edit().putInt("spamMode", v).apply(); }
    public void setSpamThreshold(int v) { prefs.edit().putInt("spamThreshold", v).apply(); }
    public void setStatsInterval(int v) { prefs.edit().putInt("statsInterval", v).apply(); }
    public void setStatsMode(int v) { prefs.edit().putInt("statsMode", v).apply(); }
    public void setStatusMessage(String v) { prefs.edit().putString("statusMessage", v).apply(); }
    public void setThemeColor(String v) { prefs.edit().putString("themeColor", v).apply(); }
    public void setThirdPartyInterval(int v) { prefs.edit().putInt("thirdPartyInterval", v).apply(); }
    public void setThirdPartyLimit(int v) { prefs.edit().putInt("thirdPartyLimit", v).apply(); }
    public void setThirdPartyMode(int v) { prefs.edit().putInt("thirdPartyMode", v).apply(); }
    public void setThirdPartyUrl(String v) { prefs.edit().putString("thirdPartyUrl", v).apply(); }
    public void setTopPriorityPackage(String v) { prefs.edit().putString("topPriorityPackage", v).apply(); }
    public void setTutorialMode(int v) { prefs.edit().putInt("tutorialMode", v).apply(); }
    public void setUpdateChannel(String v) { prefs.edit().putString("updateChannel", v).apply(); }
    public void setUpdateUrl(String v) { prefs.edit().putString("updateUrl", v).apply(); }
    public void setVideoLimit(int v) { prefs.edit().putInt("videoLimit", v).apply(); }
    public void setVideoMode(int v) { prefs.edit().putInt("videoMode", v).apply(); }
    public void setWicAnimation(int v) { prefs.edit().putInt("wicAnimation", v).apply(); }
    public void setWicDelay(int v) { prefs.edit().putInt("wicDelay", v).apply(); }
    public void setWicLayout(int v) { prefs.edit().putInt("wicLayout", v).apply(); }
    public void setWicMode(int v) { prefs.edit().putInt("wicMode", v).apply(); }
    public void setWicTheme(int v) { prefs.edit().putInt("wicTheme", v).apply(); }
    public void setWicTimeout(int v) { prefs.edit().putInt("wicTimeout", v).apply(); }
}
