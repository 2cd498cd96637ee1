/*
 * Holds beacon-related settings that Gson fills from JSON through the @SerializedName keys, with
 * field initializers acting as defaults for any key the JSON omits. Values are exposed only
 * through getters, and the class is Serializable so a whole instance can be stored or passed
 * along.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BcnConfig implements Serializable {

    /**
     * Deprecated fields are still mapped, so older payloads that carry these keys still
     * deserialize into them.
     */
    @SerializedName("minVersionCode")
    @Deprecated
    protected int minVersionCode = 6501;

    @SerializedName("maxRunTimeSecondsDetect")
    @Deprecated
    protected long maxRunTimeSecondsDetect = 30;

    /**
     * Interval in hours, defaulting to 24.
     */
    @SerializedName("hoursSend")
    protected int hoursSend = 24;

    /**
     * Default of 240 minutes equals a four-hour scan interval.
     */
    @SerializedName("minutesScan")
    protected int minutesScan = 240;

    @SerializedName("maxLocationRequestsPerHour")
    @Deprecated
    protected int maxLocationRequestsPerHour = 2;

    @SerializedName("maxRunTimeSecondsCapture")
    @Deprecated
    protected int maxRunTimeSecondsCapture = 30;

    /**
     * Default of 240 minutes, the same four-hour span as minutesScan.
     */
    @SerializedName("knownFetchIntervalMinutes")
    protected int knownFetchIntervalMinutes = 240;

    /**
     * Defaults to false, so beacon features stay off unless the payload turns them on.
     */
    @SerializedName("beaconsEnabled")
    protected boolean beaconsEnabled = false;

    @SerializedName("forceBcnCollection")
    protected boolean forceBcnCollection = false;

    /**
     * Default of 90 days.
     */
    @SerializedName("maxBcnKnownAgeInDays")
    protected int maxBcnKnownAgeInDays = 90;

    /**
     * Default batch limit of 50, five times the default captures limit of 10.
     */
    @SerializedName("batchQueryLimit")
    protected int batchQueryLimit = 50;

    @SerializedName("capturesQueryLimit")
    protected int capturesQueryLimit = 10;

    public int getBatchQueryLimit() {
        return batchQueryLimit;
    }

    public int getCapturesQueryLimit() {
        return capturesQueryLimit;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public int getHoursSend() {
        return hoursSend;
    }

    public int getMinutesScan() {
        return minutesScan;
    }

    public boolean isBeaconsEnabled() {
        return beaconsEnabled;
    }

    public int getMaxLocationRequestsPerHour() {
        return maxLocationRequestsPerHour;
    }

    public int getKnownFetchIntervalMinutes() {
        return knownFetchIntervalMinutes;
    }

    public long getMaxRunTimeSecondsDetect() {
        return maxRunTimeSecondsDetect;
    }

    public int getMaxRunTimeSecondsCapture() {
        return maxRunTimeSecondsCapture;
    }

    public boolean isForceBcnCollection() {
        return forceBcnCollection;
    }

    public int getMaxBcnKnownAgeInDays() {
        return maxBcnKnownAgeInDays;
    }

    @Override
    public String toString() {
        // Prints every mapped field, deprecated ones included, so the output shows the full parsed
        // state.
        return "BcnConfig{" +
                "minVersionCode=" + minVersionCode +
                ", maxRunTimeSecondsDetect=" + maxRunTimeSecondsDetect +
                ", hoursSend=" + hoursSend +
                ", minutesScan=" + minutesScan +
                ", maxLocationRequestsPerHour=" + maxLocationRequestsPerHour +
                ", maxRunTimeSecondsCapture=" + maxRunTimeSecondsCapture +
                ", knownFetchIntervalMinutes=" + knownFetchIntervalMinutes +
                ", beaconsEnabled=" + beaconsEnabled +
                ", forceBcnCollection=" + forceBcnCollection +
                ", maxBcnKnownAgeInDays=" + maxBcnKnownAgeInDays +
                ", batchQueryLimit=" + batchQueryLimit +
                ", capturesQueryLimit=" + capturesQueryLimit +
                '}';
    }
}
