package com.cyratra.android.global_components.network.http;

import org.json.JSONObject;

/**
 * Pairs a target URL with an optional JSON body; the one-argument constructor leaves the body
 * null, which HttpPost's body writer skips.
 */
public class Request {
    private String mUrl;
    private JSONObject mJsonBody;

    Request(String url) {
        this(url, null);
    }

    Request(String url, JSONObject jsonBody) {
        mUrl = url;
        mJsonBody = jsonBody;
    }

    public String getUrl() {
        return mUrl;
    }

    public JSONObject getJsonBody() {
        return mJsonBody;
    }
}
