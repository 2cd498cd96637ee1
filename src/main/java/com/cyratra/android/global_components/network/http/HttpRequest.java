package com.cyratra.android.global_components.network.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of {@link HttpGet} and {@link HttpPost}: runs the request on a background thread
 * and hands the body (or the error) to the callback
 */
abstract class HttpRequest {
    private final int timeoutMillis;

    HttpRequest(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    void performRequsetOnBackgroundThread(final Request request, final HttpManager.NetworkResponse callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    urlConnection.setConnectTimeout(timeoutMillis);
                    urlConnection.setReadTimeout(timeoutMillis);
                    protocolSpecificConnectionSetup(urlConnection, request);
                    int code = urlConnection.getResponseCode();
                    InputStream in = code < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
                    String body = read(in);
                    if (callback == null) return;
                    if (code < 400) callback.onResponse(body);
                    else callback.onError(code + " " + body);
                } catch (IOException | RuntimeException e) {
                    if (callback != null) callback.onError(String.valueOf(e.getMessage()));
                } finally {
                    if (urlConnection != null) urlConnection.disconnect();
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    abstract void protocolSpecificConnectionSetup(HttpURLConnection urlConnection, Request request) throws IOException;
}
