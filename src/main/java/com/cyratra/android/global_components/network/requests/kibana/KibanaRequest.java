package com.cyratra.android.global_components.network.requests.kibana;

import org.json.JSONObject;

public abstract class KibanaRequest {
    protected final String sdkVer;
    protected final String timestamp;

    public KibanaRequest(String sdkVer, String timestamp) {
        this.sdkVer = sdkVer;
        this.timestamp = timestamp;
    }

    public abstract JSONObject getJsonBody();
}
