/*
 * Holds the Android-side settings as a flat set of fields, each bound to a JSON key by Gson's
 * @SerializedName and preset by its initializer. The class has only the implicit no-argument
 * constructor, so when Gson builds it that way, a key missing from the input keeps the default
 * shown here. Callers read values through getters, and some fields also have setters, so the
 * object stays mutable after parsing and has no synchronization. Nested LogConfig, BcnConfig and
 * InMemConfig objects are held by reference and handed out as they are.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Because it implements Serializable, Java serialization also writes the nested LogConfig,
 * BcnConfig and InMemConfig objects, and that succeeds only if those types are serializable too.
 */
public class DroidConfig implements Serializable {

    /**
     * Created up front so getLogConfig returns an object unless setLogConfig or the parsed input
     * replaces it with null.
     */
    @SerializedName("logConfig")
    protected LogConfig logConfig = new LogConfig();

    /**
     * A plain int with a getter and a setter; neither checks a range.
     */
    @SerializedName("minVersionCode")
    protected int minVersionCode = 24301;

    /**
     * Defaults to true; isLocal returns it and isNotLocal returns its negation, so the two always
     * agree without a second field.
     */
    @SerializedName("isLocal")
    protected boolean isLocal = true;

    /**
     * Held in milliseconds: TimeUnit turns 5 minutes into 300,000. The OreoAndAbove and BelowOreo
     * fields come in pairs, and this class stores both without choosing between them.
     */
    @SerializedName("fastestIntervalOreoAndAbove")
    protected long fastestIntervalOreoAndAbove = TimeUnit.MINUTES.toMillis(5L);

    /**
     * Deprecated, yet Gson still reads it under its key and toString prints it. Its only getter is
     * private, so other classes cannot read it directly.
     */
    @SerializedName("fastestInterval")
    @Deprecated
    protected long fastestInterval = TimeUnit.MINUTES.toMillis(5L);

    /**
     * 420,000 ms (7 minutes), the same as intervalBelowOreo. The Oreo-and-above pair instead
     * defaults to 300,000 fastest against 360,000 regular.
     */
    @SerializedName("fastestIntervalBelowOreo")
    protected long fastestIntervalBelowOreo = TimeUnit.MINUTES.toMillis(7L);

    /**
     * 360,000 ms. This field and fastestIntervalOreoAndAbove are the only interval fields with
     * setters.
     */
    @SerializedName("intervalOreoAndAbove")
    protected long intervalOreoAndAbove = TimeUnit.MINUTES.toMillis(6L);

    /**
     * Has the same 360,000 ms default as intervalOreoAndAbove but is a separate field, so changing
     * one leaves the other as it was.
     */
    @SerializedName("interval")
    protected long interval = TimeUnit.MINUTES.toMillis(6L);

    @SerializedName("intervalBelowOreo")
    protected long intervalBelowOreo = TimeUnit.MINUTES.toMillis(7L);

    @SerializedName("configRefreshHours")
    protected long configRefreshHours = 24L;

    @SerializedName("initializeOnPwrConn")
    protected boolean initializeOnPwrConn = false;


    /**
     * The general, gdpr and ipv4 timeout triples are bare longs with no TimeUnit conversion,
     * unlike the interval fields, so their unit is set by whatever consumes them. The ipv4 triple
     * defaults to 30 and the other two to 10.
     */
    @SerializedName("readTimeout")
    protected long readTimeout = 10L;

    @SerializedName("connectTimeout")
    protected long connectTimeout = 10L;

    @SerializedName("writeTimeout")
    protected long writeTimeout = 10L;

    @SerializedName("gdprReadTimeout")
    protected long gdprReadTimeout = 10L;

    @SerializedName("gdprConnectTimeout")
    protected long gdprConnectTimeout = 10L;

    @SerializedName("gdprWriteTimeout")
    protected long gdprWriteTimeout = 10L;

    @Deprecated
    @SerializedName("shouldEnablePowerTrigger")
    protected boolean shouldEnablePowerTrigger = false;

    /**
     * Seven days by default; it has a getter but no setter, so only parsed input changes it.
     */
    @SerializedName("daysRefreshEUCountries")
    protected long daysRefreshEUCountries = 7L;


    /** null: the setting vallelin_base_url_domain (MainConfigUtil.provideBaseUrlDomain). */
    @SerializedName("baseUrlDomain")
    protected String baseUrlDomain;

    /**
     * One hour is 3,600,000 ms. intValue narrows it to an int, which it fits, and the assignment
     * widens it back to long, so the default stays 3,600,000.
     */
    @SerializedName("maxWaitTime")
    protected long maxWaitTime = Long.valueOf(TimeUnit.HOURS.toMillis(1L)).intValue();

    /**
     * Any int is accepted; neither setPriority nor getPriority checks a range.
     */
    @SerializedName("priority")
    protected int priority = 102;

    /**
     * setStage stores whatever string it gets, null included, without checking.
     */
    @SerializedName("stage")
    protected String stage = "prod";

    /**
     * Defaults to true, like wrOverWifiOnly and legacyFallbackEnabled. Its getter has no get or is
     * prefix.
     */
    @SerializedName("disableNetworkCallsWhileRoaming")
    protected boolean disableNetworkCallsWhileRoaming = true;

    @SerializedName("techSignalClearIntervalHours")
    protected int techSignalClearIntervalHours = 24;

    @SerializedName("maxWrSendTimeSeconds")
    protected int maxWrSendTimeSeconds = 20;

    @SerializedName("locQueryLimit")
    protected int locQueryLimit = 100;

    @SerializedName("techQueryLimit")
    protected int techQueryLimit = 10;

    /**
     * Only the field is marked deprecated. getTechLoadLimit is not, so callers of that getter get
     * no deprecation warning; isShouldEnablePowerTrigger works the same way for
     * shouldEnablePowerTrigger.
     */
    @Deprecated
    @SerializedName("techLoadLimit")
    protected int techLoadLimit = 1000;

    /**
     * Every should-prefixed flag in this class defaults to false, so the extra data each one names
     * stays off unless input or a setter turns it on.
     */
    @SerializedName("shouldAddTechSignals")
    protected boolean shouldAddTechSignals = false;

    @SerializedName("locationRequestIntervalHours")
    protected long locationRequestIntervalHours = 24L;

    @SerializedName("shouldAddSupplData")
    protected boolean shouldAddSupplData = false;

    @SerializedName("smallestDisplacement")
    protected float smallestDisplacement = 15.0F;

    @SerializedName("shouldAddScanRecord")
    protected boolean shouldAddScanRecord = false;

    /**
     * This field is an int, while minutesBetweenSDKInit is a double, so only the latter can take
     * fractional minutes such as 0.5 from JSON.
     */
    @SerializedName("minutesBetweenInit")
    protected int minutesBetweenInit = 10;

    @SerializedName("minutesBetweenSDKInit")
    protected double minutesBetweenSDKInit = 120.0;

    @SerializedName("logcatEnabled")
    protected boolean logcatEnabled = false;

    /**
     * Has a getter but no setter, so after construction only parsed input can change it.
     */
    @SerializedName("retryEnabled")
    protected boolean retryEnabled = true;

    @SerializedName("initAllSDKsIntervalHours")
    protected int initAllSDKsIntervalHours = 24;

    /**
     * 240 minutes is four hours, the same default as wrSendMinutes.
     */
    @SerializedName("sendDataIntervalMinutes")
    protected long sendDataIntervalMinutes = 240L;

    @SerializedName("sendDataMaxRuntimeSeconds")
    protected long sendDataMaxRuntimeSeconds = 120L;

    @SerializedName("wrSendMinutes")
    protected long wrSendMinutes = 240L;

    /**
     * Units differ between the two scan fields: 90 is in minutes and 12 in seconds, so compare
     * them as 5,400 s against 12 s.
     */
    @SerializedName("wrScanMinutes")
    protected long wrScanMinutes = 90L;

    @SerializedName("wrScanDurationSeconds")
    protected long wrScanDurationSeconds = 12L;

    @SerializedName("techLocUpdateIntervalMillis")
    protected long techLocUpdateIntervalMillis = 1000L;

    @SerializedName("techMaxLocUpdates")
    protected int techMaxLocUpdates = 4;

    @SerializedName("wrMaxToLoad")
    protected long wrMaxToLoad = 500L;

    @SerializedName("wrOverWifiOnly")
    protected boolean wrOverWifiOnly = true;

    @SerializedName("maxIpv4AgeMinutes")
    protected int maxIpv4AgeMinutes = 30;

    /**
     * The only field whose default is a full URL. getIpv4Url returns it and there is no setter.
     */
    @SerializedName("ipv4Url")
    protected String ipv4Url = "https://checkip.amazonaws.com";

    @SerializedName("ipv4ReadTimeout")
    protected long ipv4ReadTimeout = 30L;

    @SerializedName("ipv4ConnectTimeout")
    protected long ipv4ConnectTimeout = 30L;

    @SerializedName("ipv4WriteTimeout")
    protected long ipv4WriteTimeout = 30L;

    /**
     * The three per-hour caps default to 4 (BLE), 2 (Wi-Fi) and 3 (Bluetooth). Each has a getter
     * but no setter.
     */
    @SerializedName("bleScanMaxPerHour")
    protected int bleScanMaxPerHour = 4;

    @SerializedName("wifiScanMaxPerHour")
    protected int wifiScanMaxPerHour = 2;

    @SerializedName("btScanMaxPerHour")
    protected int btScanMaxPerHour = 3;

    @SerializedName("shouldCollectSignals")
    protected boolean shouldCollectSignals = false;

    @SerializedName("shouldCollectTowers")
    protected boolean shouldCollectTowers = false;

    /**
     * A comma-separated list with no spaces, from 15 to 33 inclusive, 19 entries. The two literals
     * are joined at compile time into one string. It stays a raw String, so any parsing falls to
     * the code that reads it.
     */
    @SerializedName("enabledApiLevels")
    protected String enabledApiLevels = "15,16,17,18,19,20,21,22,23,24,25,26,27,28,29," +
            "30,31,32,33";

    /**
     * The JSON key and field are beacon, but the getter is getBcnConfig.
     */
    @SerializedName("beacon")
    protected BcnConfig beacon = new BcnConfig();

    @SerializedName("sendXLogsHours")
    protected int sendXLogsHours = 24;

    @SerializedName("xlogQueryLimit")
    protected long xlogQueryLimit = 10L;

    @SerializedName("shouldRunOneTimeWorkRequests")
    protected boolean shouldRunOneTimeWorkRequests = false;

    /**
     * The only field with a negative default, -1.
     */
    @SerializedName("emptyWorkerMinutes")
    protected long emptyWorkerMinutes = -1L;

    /**
     * The only public field, so other code can replace it by direct assignment as well as through
     * setInMemConfig.
     */
    @SerializedName("inMemConfig")
    public InMemConfig inMemConfig = new InMemConfig();

    @SerializedName("trackApiCalls")
    protected boolean trackApiCalls = false;

    @SerializedName("includeState")
    protected boolean includeState = false;

    @SerializedName("legacyFallbackEnabled")
    protected boolean legacyFallbackEnabled = true;

    @SerializedName("includeBtClasses")
    protected boolean includeBtClasses = false;

    /**
     * Returns the held instance, not a copy, so changes made through it show up in this config.
     */
    public LogConfig getLogConfig() { return logConfig; }

    /**
     * No null check: after a null here, getLogConfig returns null and toString prints
     * logConfig=null.
     */
    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    /**
     * Named without a get or is prefix. Gson binds JSON keys to fields, so accessor names do not
     * affect the JSON format.
     */
    public boolean includeBtClasses() {
        return includeBtClasses;
    }

    public void setIncludeBtClasses(boolean includeBtClasses) {
        this.includeBtClasses = includeBtClasses;
    }

    public long getEmptyWorkerMinutes() {
        return emptyWorkerMinutes;
    }

    /**
     * Accepts any long, including zero or the -1 default.
     */
    public void setEmptyWorkerMinutes(long emptyWorkerMinutes) {
        this.emptyWorkerMinutes = emptyWorkerMinutes;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getXlogQueryLimit() {
        return xlogQueryLimit;
    }

    public void setXlogQueryLimit(long xlogQueryLimit) {
        this.xlogQueryLimit = xlogQueryLimit;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Derived from isLocal on each call, never stored.
     */
    public boolean isNotLocal() {
        return !isLocal;
    }

    public long getSendDataIntervalMinutes() {
        return sendDataIntervalMinutes;
    }

    public long getSendDataMaxRuntimeSeconds() {
        return sendDataMaxRuntimeSeconds;
    }

    public void setSendDataMaxRuntimeSeconds(long sendDataMaxRuntimeSeconds) {
        this.sendDataMaxRuntimeSeconds = sendDataMaxRuntimeSeconds;
    }

    public long getFastestIntervalOreoAndAbove() { return fastestIntervalOreoAndAbove; }

    public void setFastestIntervalOreoAndAbove(long fastestIntervalOreoAndAbove) {
        this.fastestIntervalOreoAndAbove = fastestIntervalOreoAndAbove;
    }

    /**
     * Private, so the deprecated value reaches outside code only through toString or serialized
     * output.
     */
    @Deprecated
    private long getFastestInterval() { return fastestInterval; }

    public long getFastestIntervalBelowOreo() { return fastestIntervalBelowOreo; }

    public long getIntervalBelowOreo() {
        return intervalBelowOreo;
    }

    public long getIntervalOreoAndAbove() {
        return intervalOreoAndAbove;
    }

    public void setIntervalOreoAndAbove(long intervalOreoAndAbove) {
        this.intervalOreoAndAbove = intervalOreoAndAbove;
    }

    /**
     * Still public, unlike getFastestInterval. It returns the interval field, not
     * intervalOreoAndAbove, even though both default to 360,000.
     */
    @Deprecated
    public long getInterval() {
        return interval;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public int getPriority() {
        return priority;
    }

    public float getSmallestDisplacement() { return smallestDisplacement; }

    public BcnConfig getBcnConfig() { return beacon; }

    public long getWrSendMinutes() {
        return wrSendMinutes;
    }

    public long getWrScanMinutes() {
        return wrScanMinutes;
    }

    public boolean shouldCollectSignals() {
        return shouldCollectSignals;
    }

    public boolean shouldCollectTowers() {
        return shouldCollectTowers;
    }

    public int getBtScanMaxPerHour() {
        return btScanMaxPerHour;
    }

    public int getBleScanMaxPerHour() {
        return bleScanMaxPerHour;
    }

    public int getWifiScanMaxPerHour() {
        return wifiScanMaxPerHour;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getEnabledApiLevels() {
        return enabledApiLevels;
    }

    public String getIpv4Url() { return ipv4Url; }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getGdprReadTimeout() {
        return gdprReadTimeout;
    }

    public long getGdprConnectTimeout() {
        return gdprConnectTimeout;
    }

    public long getGdprWriteTimeout() {
        return gdprWriteTimeout;
    }

    public int getMaxIpv4AgeMinutes() {
        return maxIpv4AgeMinutes;
    }

    public int getMinutesBetweenInit() {
        return minutesBetweenInit;
    }

    public boolean shouldAddTechSignals() {
        return shouldAddTechSignals;
    }

    public void setShouldAddTechSignals(boolean shouldAddTechSignals) {
        this.shouldAddTechSignals = shouldAddTechSignals;
    }

    public boolean shouldAddSupplData() {
        return shouldAddSupplData;
    }

    public int getTechSignalClearIntervalHours() { return techSignalClearIntervalHours; }

    public int getMaxWrSendTimeSeconds() {
        return maxWrSendTimeSeconds;
    }

    public int getLocQueryLimit() {
        return locQueryLimit;
    }

    public int getTechQueryLimit() {
        return techQueryLimit;
    }

    public int getTechLoadLimit() {
        return techLoadLimit;
    }

    public boolean shouldAddScanRecord() {
        return shouldAddScanRecord;
    }

    public void setShouldAddScanRecord(boolean shouldAddScanRecord) {
        this.shouldAddScanRecord = shouldAddScanRecord;
    }

    public boolean disableNetworkCallsWhileRoaming() {
        return disableNetworkCallsWhileRoaming;
    }

    public boolean wrOverWifiOnly() {
        return wrOverWifiOnly;
    }

    public long getLocationRequestIntervalHours() {
        return locationRequestIntervalHours;
    }

    public long getDaysRefreshEUCountries() {
        return daysRefreshEUCountries;
    }

    public double getMinutesBetweenSDKInit() {
        return minutesBetweenSDKInit;
    }

    public boolean isShouldEnablePowerTrigger() {
        return shouldEnablePowerTrigger;
    }

    public int getInitAllSDKsIntervalHours() {
        return initAllSDKsIntervalHours;
    }

    public boolean isInitializeOnPwrConn() {
        return initializeOnPwrConn;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public long getIpv4ReadTimeout() {
        return ipv4ReadTimeout;
    }

    public void setIpv4ReadTimeout(long ipv4ReadTimeout) {
        this.ipv4ReadTimeout = ipv4ReadTimeout;
    }

    public long getIpv4ConnectTimeout() {
        return ipv4ConnectTimeout;
    }

    public void setIpv4ConnectTimeout(long ipv4ConnectTimeout) {
        this.ipv4ConnectTimeout = ipv4ConnectTimeout;
    }

    public long getIpv4WriteTimeout() {
        return ipv4WriteTimeout;
    }

    public void setIpv4WriteTimeout(long ipv4WriteTimeout) {
        this.ipv4WriteTimeout = ipv4WriteTimeout;
    }

    /**
     * The field has no initializer, so this returns null until parsed input or setBaseUrlDomain
     * supplies a value.
     */
    public String getBaseUrlDomain() {
        return baseUrlDomain;
    }

    /**
     * Stores the value as given, without checking its format or whether it is null.
     */
    public void setBaseUrlDomain(String baseUrlDomain) {
        this.baseUrlDomain = baseUrlDomain;
    }

    public boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    public void setLogcatEnabled(boolean logcatEnabled) {
        this.logcatEnabled = logcatEnabled;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public long getWrScanDurationSeconds() {
        return wrScanDurationSeconds;
    }

    public long getConfigRefreshHours() {
        return configRefreshHours;
    }

    public int getSendXLogsHours() {
        return sendXLogsHours;
    }

    public void setSendXLogsHours(int sendXLogsHours) {
        this.sendXLogsHours = sendXLogsHours;
    }

    public boolean isShouldRunOneTimeWorkRequests() {
        return shouldRunOneTimeWorkRequests;
    }

    public void setShouldRunOneTimeWorkRequests(boolean shouldRunOneTimeWorkRequests) {
        this.shouldRunOneTimeWorkRequests = shouldRunOneTimeWorkRequests;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setIncludeState(boolean includeState) {
        this.includeState = includeState;
    }

    public boolean isIncludeState() {
        return includeState;
    }

    public boolean isTrackingApiCalls() {
        return trackApiCalls;
    }

    public void setTrackApiCalls(boolean trackApiCalls) {
        this.trackApiCalls = trackApiCalls;
    }

    /**
     * Returns whatever object the public field currently holds, including one assigned directly by
     * other code.
     */
    public InMemConfig getInMemConfig() {
        return inMemConfig;
    }

    public void setInMemConfig(InMemConfig inMemConfig) {
        this.inMemConfig = inMemConfig;
    }

    public long getTechLocUpdateIntervalMillis() {
        return techLocUpdateIntervalMillis;
    }

    public void setTechLocUpdateIntervalMillis(long techLocUpdateIntervalMillis) {
        this.techLocUpdateIntervalMillis = techLocUpdateIntervalMillis;
    }

    public int getTechMaxLocUpdates() {
        return techMaxLocUpdates;
    }

    public void setTechMaxLocUpdates(int techMaxLocUpdates) {
        this.techMaxLocUpdates = techMaxLocUpdates;
    }

    public long getWrMaxToLoad() {
        return wrMaxToLoad;
    }

    public void setWrMaxToLoad(long wrMaxToLoad) {
        this.wrMaxToLoad = wrMaxToLoad;
    }

    public boolean isLegacyFallbackEnabled() {
        return legacyFallbackEnabled;
    }

    public void setLegacyFallbackEnabled(boolean legacyFallbackEnabled) {
        this.legacyFallbackEnabled = legacyFallbackEnabled;
    }

    @Override
    public String toString() {
        // Builds one line by concatenation. Nested objects print through their own toString, and
        // String fields are wrapped in single quotes, so a null baseUrlDomain prints as
        // baseUrlDomain='null'. A newly added field appears here only if it is appended by hand.
        return "DroidConfig{" +
                "logConfig=" + logConfig +
                ", minVersionCode=" + minVersionCode +
                ", isLocal=" + isLocal +
                ", fastestIntervalOreoAndAbove=" + fastestIntervalOreoAndAbove +
                ", fastestInterval=" + fastestInterval +
                ", fastestIntervalBelowOreo=" + fastestIntervalBelowOreo +
                ", interval=" + interval +
                ", intervalBelowOreo=" + intervalBelowOreo +
                ", configRefreshHours=" + configRefreshHours +
                ", initializeOnPwrConn=" + initializeOnPwrConn +
                ", readTimeout=" + readTimeout +
                ", connectTimeout=" + connectTimeout +
                ", writeTimeout=" + writeTimeout +
                ", gdprReadTimeout=" + gdprReadTimeout +
                ", gdprConnectTimeout=" + gdprConnectTimeout +
                ", gdprWriteTimeout=" + gdprWriteTimeout +
                ", shouldEnablePowerTrigger=" + shouldEnablePowerTrigger +
                ", daysRefreshEUCountries=" + daysRefreshEUCountries +
                ", baseUrlDomain='" + baseUrlDomain + '\'' +
                ", maxWaitTime=" + maxWaitTime +
                ", priority=" + priority +
                ", stage='" + stage + '\'' +
                ", disableNetworkCallsWhileRoaming=" + disableNetworkCallsWhileRoaming +
                ", techSignalClearIntervalHours=" + techSignalClearIntervalHours +
                ", maxWrSendTimeSeconds=" + maxWrSendTimeSeconds +
                ", locQueryLimit=" + locQueryLimit +
                ", techQueryLimit=" + techQueryLimit +
                ", techLoadLimit=" + techLoadLimit +
                ", shouldAddTechSignals=" + shouldAddTechSignals +
                ", locationRequestIntervalHours=" + locationRequestIntervalHours +
                ", shouldAddSupplData=" + shouldAddSupplData +
                ", smallestDisplacement=" + smallestDisplacement +
                ", shouldAddScanRecord=" + shouldAddScanRecord +
                ", minutesBetweenInit=" + minutesBetweenInit +
                ", minutesBetweenSDKInit=" + minutesBetweenSDKInit +
                ", logcatEnabled=" + logcatEnabled +
                ", retryEnabled=" + retryEnabled +
                ", initAllSDKsIntervalHours=" + initAllSDKsIntervalHours +
                ", sendDataIntervalMinutes=" + sendDataIntervalMinutes +
                ", sendDataMaxRuntimeSeconds=" + sendDataMaxRuntimeSeconds +
                ", wrSendMinutes=" + wrSendMinutes +
                ", wrScanMinutes=" + wrScanMinutes +
                ", wrScanDurationSeconds=" + wrScanDurationSeconds +
                ", techLocUpdateIntervalMillis=" + techLocUpdateIntervalMillis +
                ", techMaxLocUpdates=" + techMaxLocUpdates +
                ", wrMaxToLoad=" + wrMaxToLoad +
                ", wrOverWifiOnly=" + wrOverWifiOnly +
                ", maxIpv4AgeMinutes=" + maxIpv4AgeMinutes +
                ", ipv4Url='" + ipv4Url + '\'' +
                ", ipv4ReadTimeout=" + ipv4ReadTimeout +
                ", ipv4ConnectTimeout=" + ipv4ConnectTimeout +
                ", ipv4WriteTimeout=" + ipv4WriteTimeout +
                ", bleScanMaxPerHour=" + bleScanMaxPerHour +
                ", wifiScanMaxPerHour=" + wifiScanMaxPerHour +
                ", btScanMaxPerHour=" + btScanMaxPerHour +
                ", shouldCollectSignals=" + shouldCollectSignals +
                ", shouldCollectTowers=" + shouldCollectTowers +
                ", enabledApiLevels='" + enabledApiLevels + '\'' +
                ", beacon=" + beacon +
                ", sendXLogsHours=" + sendXLogsHours +
                ", xlogQueryLimit=" + xlogQueryLimit +
                ", shouldRunOneTimeWorkRequests=" + shouldRunOneTimeWorkRequests +
                ", emptyWorkerMinutes=" + emptyWorkerMinutes +
                ", inMemConfig=" + inMemConfig +
                ", trackApiCalls=" + trackApiCalls +
                ", includeState=" + includeState +
                ", legacyFallbackEnabled=" + legacyFallbackEnabled +
                ", includeBtClasses=" + includeBtClasses +
                '}';
    }
}
