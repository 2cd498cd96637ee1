/*
 * Sets up a GET connection that asks for a JSON reply. get wraps the URL in a body-less Request
 * and hands it, with the callback, to the inherited performRequsetOnBackgroundThread; the override
 * below sets the method and Accept header.
 */
package com.cyratra.android.global_components.network.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Handles HttpUrlConnection and response callbacks for GET requests
 */
class HttpGet extends HttpRequest {

    public HttpGet(int defaultTimeoutMillis) {
        super(defaultTimeoutMillis);
    }

    void get(final String url, final HttpManager.NetworkResponse callback) {
        performRequsetOnBackgroundThread(new Request(url), callback);
    }

    @Override
    void protocolSpecificConnectionSetup(HttpURLConnection urlConnection, Request request) throws IOException {
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("Accept", "application/json");
    }

}
