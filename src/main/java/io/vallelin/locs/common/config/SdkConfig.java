/*
 * Groups two VndConfig entries read from the keys wirelessRegistry and placed, each preset to a
 * default instance.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SdkConfig implements Serializable {

    @SerializedName("wirelessRegistry")
    protected VndConfig wirelessRegistry = new VndConfig();

    /**
     * The field plced is bound to the JSON key placed. toString prints only the wirelessRegistry
     * entry, labelled wr.
     */
    @SerializedName("placed")
    protected VndConfig plced = new VndConfig();

    public VndConfig getWirelessRegistry() { return wirelessRegistry; }

    public VndConfig getPlced() { return plced; }

    @Override
    public String toString() {
        return "SdkConfig{" +
                "wr=" + wirelessRegistry +
                '}';
    }
}
