/*
 * Holds a per-vendor switch and key: enabled is an int flag and apiKey a PlatformKey, both
 * package-private with getters only.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VndConfig implements Serializable {

    @SerializedName("apiKey")
    PlatformKey apiKey;

    @SerializedName("enabled")
    int enabled = 0;

    public int getEnabled() {
        return enabled;
    }

    /**
     * True only for exactly 1, so the default 0 and any other number, such as 2 or -1, count as
     * disabled.
     */
    public boolean isEnabled() {
        return enabled == 1;
    }

    public boolean isNotEnabled() {
        return !isEnabled();
    }

    public PlatformKey getApiKey() { return apiKey; }

    @Override
    public String toString() {
        return "VndConfig{" +
                "en=" + enabled +
                ", ak=" + apiKey +
                '}';
    }
}
