package com.elnezo.cuebiqsdk.api;

import java.io.IOException;

public class HttpResponseHandler {

    public void handleFail(IOException exception, RestClientCallback callback) {
        callback.fail(exception);
    }

    public void handleResponse(String body, RestClientCallback callback) {
        callback.parsingResponseAndDeliverResults(body);
    }

    public void handleError(int statusCode, RestClientCallback callback) {
        callback.onError(statusCode);
    }
}
