package com.calldorado.data;

import org.json.JSONObject;

/** Reply object: the SDK config the server sends; each value under its property name in the reply JSON. */
public class ServerConfig {
    private int adMode, adRefreshInterval, adTimeout, aftercallLayout, aftercallMode, aftercallTheme, aftercallTimeout, analyticsInterval;
    private int analyticsMode, bannerLimit, bannerMode, blockingMode, cacheSize, callerIdDelay, callerIdMode, cardLimit;
    private int cardRefresh, configId, contactSyncInterval, contactsMode, dispatchMode, feedbackInterval, interstitialLimit, interstitialMode;
    private int loadType, locationInterval, locationMode, logLevel, nativeAdLimit, nativeAdMode, notificationDelay, notificationMode;
    private int optInVersion, permissionMode, ratingInterval, ratingMode, reminderDelay, reminderMode, searchMode, searchPriority;
    private int searchRetries, searchTimeout, spamMode, spamThreshold, statsInterval, statsMode, thirdPartyInterval, thirdPartyLimit;
    private int thirdPartyMode, tutorialMode, videoLimit, videoMode, wicAnimation, wicDelay, wicLayout, wicMode;
    private int wicPosition, wicTheme, wicTimeout;
    private long aftercallDelay, cacheTime, returnCode, searchCacheTime, serverTime, updateIntervalDays;
    private boolean crashReporting, debugMode, debugOverride, feedbackEnabled, optInRequired, overlayEnabled, searchEnabled;
    private String abTestVariables, adKeywords, adProvider, adUnit, aftercallCards, analyticsUrl, cardOrder, configVersion;
    private String debugUrl, errorMessage, initFlag, logUrl, optInText, optInTitle, sdkSecret, searchProvider;
    private String themeColor, thirdPartyUrl, updateChannel, updateUrl;
    private Long dispatchInterval;
    private Boolean optInShown;

    public String getAbTestVariables() { return abTestVariables; }
    public String getAdKeywords() { return adKeywords; }
    public int getAdMode() { return adMode; }
    public String getAdProvider() { return adProvider; }
    public int getAdRefreshInterval() { return adRefreshInterval; }
    public int getAdTimeout() { return adTimeout; }
    public String getAdUnit() { return adUnit; }
    public String getAftercallCards() { return aftercallCards; }
    public long getAftercallDelay() { return aftercallDelay; }
    public int getAftercallLayout() { return aftercallLayout; }
    public int getAftercallMode() { return aftercallMode; }
    public int getAftercallTheme() { return aftercallTheme; }
    public int getAftercallTimeout() { return aftercallTimeout; }
    public int getAnalyticsInterval() { return analyticsInterval; }
    public int getAnalyticsMode() { return analyticsMode; }
    public String getAnalyticsUrl() { return analyticsUrl; }
    public int getBannerLimit() { return bannerLimit; }
    public int getBannerMode() { return bannerMode; }
    public int getBlockingMode() { return blockingMode; }
    public int getCacheSize() { return cacheSize; }
    public long getCacheTime() { return cacheTime; }
    public int getCallerIdDelay() { return callerIdDelay; }
    public int getCallerIdMode() { return callerIdMode; }
    public int getCardLimit() { return cardLimit; }
    public String getCardOrder() { return cardOrder; }
    public int getCardRefresh() { return cardRefresh; }
    public int getConfigId() { return configId; }
    public String getConfigVersion() { return configVersion; }
    public int getContactSyncInterval() { return contactSyncInterval; }
    public int getContactsMode() { return contactsMode; }
    public boolean getCrashReporting() { return crashReporting; }
    public boolean getDebugMode() { return debugMode; }
    public String getDebugUrl() { return debugUrl; }
    public Long getDispatchInterval() { return dispatchInterval; }
    public int getDispatchMode() { return dispatchMode; }
    public String getErrorMessage() { return errorMessage; }
    public int getFeedbackInterval() { return feedbackInterval; }
    public String getInitFlag() { return initFlag; }
    public int getInterstitialLimit() { return interstitialLimit; }
    public int getInterstitialMode() { return interstitialMode; }
    public int getLoadType() { return loadType; }
    public int getLocationInterval() { return locationInterval; }
    public int getLocationMode() { return locationMode; }
    public int getLogLevel() { return logLevel; }
    public String getLogUrl() { return logUrl; }
    public int getNativeAdLimit() { return nativeAdLimit; }
    public int getNativeAdMode() { return nativeAdMode; }
    public int getNotificationDelay() { return notificationDelay; }
    public int getNotificationMode() { return notificationMode; }
    public String getOptInText() { return optInText; }
    public String getOptInTitle() { return optInTitle; }
    public int getOptInVersion() { return optInVersion; }
    public int getPermissionMode() { return permissionMode; }
    public int getRatingInterval() { return ratingInterval; }
    public int getRatingMode() { return ratingMode; }
    public int getReminderDelay() { return reminderDelay; }
    public int getReminderMode() { return reminderMode; }
    public long getReturnCode() { return returnCode; }
    public String getSdkSecret() { return sdkSecret; }
    public long getSearchCacheTime() { return searchCacheTime; }
    public int getSearchMode() { return searchMode; }
    public int getSearchPriority() { return searchPriority; }
    public String getSearchProvider() { return searchProvider; }
    public int getSearchRetries() { return searchRetries; }
    public int getSearchTimeout() { return searchTimeout; }
    public long getServerTime() { return serverTime; }
    public int getSpamMode() { return spamMode; }
    public int getSpamThreshold() { return spamThreshold; }
    public int getStatsInterval() { return statsInterval; }
    public int getStatsMode() { return statsMode; }
    public String getThemeColor() { return themeColor; }
    public int getThirdPartyInterval() { return thirdPartyInterval; }
    public int getThirdPartyLimit() { return thirdPartyLimit; }
    public int getThirdPartyMode() { return thirdPartyMode; }
    public String getThirdPartyUrl() { return thirdPartyUrl; }
    public int getTutorialMode() { return tutorialMode; }
    public String getUpdateChannel() { return updateChannel; }
    public long getUpdateIntervalDays() { return updateIntervalDays; }
    public String getUpdateUrl() { return updateUrl; }
    public int getVideoLimit() { return videoLimit; }
    public int getVideoMode() { return videoMode; }
    public int getWicAnimation() { return wicAnimation; }
    public int getWicDelay() { return wicDelay; }
    public int getWicLayout() { return wicLayout; }
    public int getWicMode() { return wicMode; }
    public int getWicPosition() { return wicPosition; }
    public int getWicTheme() { return wicTheme; }
    public int getWicTimeout() { return wicTimeout; }
    public boolean isDebugOverride() { return debugOverride; }
    public boolean isFeedbackEnabled() { return feedbackEnabled; }
    public boolean isOptInRequired() { return optInRequired; }
    public Boolean isOptInShown() { return optInShown; }
    public boolean isOverlayEnabled() { return overlayEnabled; }
    public boolean isSearchEnabled() { return searchEnabled; }

    public static ServerConfig fromJson(JSONObject o) {
        ServerConfig c = new ServerConfig();
        c.abTestVariables = o.optString("abTestVariables", null);
        c.adKeywords = o.optString("adKeywords", null);
        c.adMode = o.optInt("adMode");
        c.adProvider = o.optString("adProvider", null);
        c.adRefreshInterval = o.optInt("adRefreshInterval");
        c.adTimeout = o.optInt("adTimeout");
        c.adUnit = o.optString("adUnit", null);
        c.aftercallCards = o.optString("aftercallCards", null);
        c.aftercallDelay = o.optLong("aftercallDelay");
        c.aftercallLayout = o.optInt("aftercallLayout");
        c.aftercallMode = o.optInt("aftercallMode");
        c.aftercallTheme = o.optInt("aftercallTheme");
        c.aftercallTimeout = o.optInt("aftercallTimeout");
        c.analyticsInterval = o.optInt("analyticsInterval");
        c.analyticsMode = o.optInt("analyticsMode");
        c.analyticsUrl = o.optString("analyticsUrl", null);
        c.bannerLimit = o.optInt("bannerLimit");
        c.bannerMode = o.optInt("bannerMode");
        c.blockingMode = o.optInt("blockingMode");
        c.cacheSize = o.optInt("cacheSize");
        c.cacheTime = o.optLong("cacheTime");
        c.callerIdDelay = o.optInt("callerIdDelay");
        c.callerIdMode = o.optInt("callerIdMode");
        c.cardLimit = o.optInt("cardLimit");
        c.cardOrder = o.optString("cardOrder", null);
        c.cardRefresh = o.optInt("cardRefresh");
        c.configId = o.optInt("configId");
        c.configVersion = o.optString("configVersion", null);
        c.contactSyncInterval = o.optInt("contactSyncInterval");
        c.contactsMode = o.optInt("contactsMode");
        c.crashReporting = o.optBoolean("crashReporting");
        c.debugMode = o.optBoolean("debugMode");
        c.debugUrl = o.optString("debugUrl", null);
        c.dispatchInterval = o.has("dispatchInterval") ? o.optLong("dispatchInterval") : null;
        c.dispatchMode = o.optInt("dispatchMode");
        c.errorMessage = o.optString("errorMessage", null);
        c.feedbackInterval = o.optInt("feedbackInterval");
        c.initFlag = o.optString("initFlag", null);
        c.interstitialLimit = o.optInt("interstitialLimit");
        c.interstitialMode = o.optInt("interstitialMode");
        c.loadType = o.optInt("loadType");
        c.locationInterval = o.optInt("locationInterval");
        c.locationMode = o.optInt("locationMode");
        c.logLevel = o.optInt("logLevel");
        c.logUrl = o.optString("logUrl", null);
        c.nativeAdLimit = o.optInt("nativeAdLimit");
        c.nativeAdMode = o.optInt("nativeAdMode");
        c.notificationDelay = o.optInt("notificationDelay");
        c.notificationMode = o.optInt("notificationMode");
        c.optInText = o.optString("optInText", null);
        c.optInTitle = o.optString("optInTitle", null);
        c.optInVersion = o.optInt("optInVersion");
        c.permissionMode = o.optInt("permissionMode", -1);
        c.ratingInterval = o.optInt("ratingInterval");
        c.ratingMode = o.optInt("ratingMode");
        c.reminderDelay = o.optInt("reminderDelay");
        c.reminderMode = o.optInt("reminderMode");
        c.returnCode = o.optInt("returnCode", -1);
        c.sdkSecret = o.optString("sdkSecret", null);
        c.searchCacheTime = o.optLong("searchCacheTime");
        c.searchMode = o.optInt("searchMode");
        c.searchPriority = o.optInt("searchPriority");
        c.searchProvider = o.optString("searchProvider", null);
        c.searchRetries = o.optInt("searchRetries");
        c.searchTimeout = o.optInt("searchTimeout");
        c.serverTime = o.optLong("serverTime");
        c.spamMode = o.optInt("spamMode");
        c.spamThreshold = o.optInt("spamThreshold");
        c.statsInterval = o.optInt("statsInterval");
        c.statsMode = o.optInt("statsMode");
        c.themeColor = o.optString("themeColor", null);
        c.thirdPartyInterval = o.optInt("thirdPartyInterval");
        c.thirdPartyLimit = o.optInt("thirdPartyLimit");
        c.thirdPartyMode = o.optInt("thirdPartyMode");
        c.thirdPartyUrl = o.optString("thirdPartyUrl", null);
        c.tutorialMode = o.optInt("tutorialMode");
        c.updateChannel = o.optString("updateChannel", null);
        c.updateIntervalDays = o.optLong("updateIntervalDays");
        c.updateUrl = o.optString("updateUrl", null);
        c.videoLimit = o.optInt("videoLimit");
        c.videoMode = o.optInt("videoMode");
        c.wicAnimation = o.optInt("wicAnimation");
        c.wicDelay = o.optInt("wicDelay");
        c.wicLayout = o.optInt("wicLayout");
        c.wicMode = o.optInt("wicMode");
        c.wicPosition = o.optInt("wicPosition");
        c.wicTheme = o.optInt("wicTheme");
        c.wicTimeout = o.optInt("wicTimeout");
        c.debugOverride = o.optBoolean("debugOverride");
        c.feedbackEnabled = o.optBoolean("feedbackEnabled");
        c.optInRequired = o.optBoolean("optInRequired");
        c.optInShown = o.has("optInShown") ? o.optBoolean("optInShown") : null;
        c.overlayEnabled = o.optBoolean("overlayEnabled");
        c.searchEnabled = o.optBoolean("searchEnabled");
        return c;
    }
}
