/*
 * Root of the parsed configuration: the JSON keys sdks, android and createdAt map to a SdkConfig,
 * a DroidConfig and a millisecond timestamp. Each is created up front, so the getters return
 * objects unless the input supplies null.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MainConfig implements Serializable {

    @SerializedName("sdks")
    protected SdkConfig sdks = new SdkConfig();

    @SerializedName("android")
    protected DroidConfig android = new DroidConfig();

    /**
     * Taken at construction, so an instance built without a createdAt key carries its own creation
     * time. toString unboxes it into a Date, which throws NullPointerException if it is null.
     */
    @SerializedName("createdAt")
    protected Long createdAt = System.currentTimeMillis();

    /**
     * Package-private and unannotated, so Gson's default naming would use the name time. toString
     * leaves it out.
     */
    Long time = 0L;

    public SdkConfig getSdks() { return sdks; }

    public DroidConfig getAndroid() { return android; }

    public Long getCreatedAt() { return createdAt; }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "MainConfig{" +
                "sdks=" + sdks +
                ", android=" + android +
                ", createdAt=" + new Date(createdAt) +
                '}';
    }
}
