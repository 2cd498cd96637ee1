package com.cyratra.android.global_components.network.http;

import org.json.JSONObject;

/**
 * Generic protocol agnostic manager handling GET/ POST requests
 * Response returned using {@link NetworkResponse} interface
 */
public class HttpManager {
    /**
     * 10000 ms = 10 s, used for every GET and POST.
     */
    private final static int DEFAULT_TIMEOUT_MILLIS = 10000;

    /**
     * Each call creates a fresh HttpGet or HttpPost; none is kept between requests.
     */
    public void get(String url, NetworkResponse callback) {
        new HttpGet(DEFAULT_TIMEOUT_MILLIS).get(url, callback);
    }

    public void post(String url, JSONObject requestBody, NetworkResponse callback) {
        new HttpPost(DEFAULT_TIMEOUT_MILLIS).post(url, requestBody, callback);
    }

    public interface NetworkResponse {
        void onResponse(String response);

        void onError(String error);
    }
}
