// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, play-services-ads 19.x), which no registry serves.
// No ad server is ever asked, so the targeting the app adds (test devices, network extras) goes nowhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    /** The real SDK's code for "the request succeeded but no ad was returned". */
    static final int ERROR_CODE_NO_FILL = 3;

    /** Time a request takes before its (failed) outcome is reported; also keeps a listener that reloads on failure from spinning. */
    static final long REQUEST_TIME_MS = 1000L;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
