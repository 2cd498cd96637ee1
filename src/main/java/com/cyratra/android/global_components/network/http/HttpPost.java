/*
 * Sends a JSON object as a POST body. post bundles the URL and body into a Request for the
 * inherited performRequsetOnBackgroundThread. The protocolSpecificConnectionSetup override sets
 * the method, enables input and output, and then writes the body.
 */
package com.cyratra.android.global_components.network.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Handles HttpUrlConnection and response callbacks for POST requests
 */
class HttpPost extends HttpRequest {

    public HttpPost(int defaultTimeoutMillis) {
        super(defaultTimeoutMillis);
    }

    void post(String url, JSONObject requestBody, final HttpManager.NetworkResponse callback) {
        performRequsetOnBackgroundThread(new Request(url, requestBody), callback);
    }

    @Override
    void protocolSpecificConnectionSetup(HttpURLConnection urlConnection, Request request) throws IOException {
        urlConnection.setRequestMethod("POST");
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);

        addJsonBody(urlConnection, request);
    }

    private void addJsonBody(HttpURLConnection urlConnection, Request request) throws IOException {
        JSONObject reqBody = request.getJsonBody();
        // A null body or one with no keys is skipped, so no output stream is opened and nothing is
        // written; for example, new JSONObject() has length 0.
        if (reqBody != null && reqBody.length() > 0) {
            DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
            os.write(reqBody.toString().getBytes("UTF-8"));

            os.flush();
            os.close();
        }
    }

}
