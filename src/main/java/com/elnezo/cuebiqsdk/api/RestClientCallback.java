package com.elnezo.cuebiqsdk.api;

import java.io.IOException;

public interface RestClientCallback {

    void fail(IOException exception);

    void onError(int statusCode);

    void parsingResponseAndDeliverResults(String body);
}
