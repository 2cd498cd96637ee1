/*
 * Thin wrapper that forwards GET and POST calls to an HttpManager supplied through
 * setProtocolManager. That setter must run before any request method, because mHttpManager starts
 * unset and every request method dereferences it.
 */
package com.cyratra.android.global_components.network.handlers;

import com.cyratra.android.global_components.network.http.HttpManager;

import org.json.JSONObject;

/**
 * Generic class for handling network requests
 */
public class GenericHandler {
    private final static String TAG = GenericHandler.class.getSimpleName();
    private HttpManager mHttpManager;

    public GenericHandler() {
    }

    public void setProtocolManager(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    //region Get
    public void get(String url, HttpManager.NetworkResponse callback) {
        mHttpManager.get(url, callback);
    }

    /**
     * Fire-and-forget variant: the manager receives a null callback.
     */
    public void get(String url) {
        mHttpManager.get(url, null);
    }
    //endregion

    //region Post
    public void post(String url, JSONObject jsonBody, HttpManager.NetworkResponse callback) {
        mHttpManager.post(url, jsonBody, callback);
    }

    public void post(String url, JSONObject jsonBody) {
        mHttpManager.post(url, jsonBody, null);
    }
    //endregion
}
