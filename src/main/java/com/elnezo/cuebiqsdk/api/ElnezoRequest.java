package com.elnezo.cuebiqsdk.api;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class ElnezoRequest {

    protected HttpUrl.Builder mBuilder = HttpUrl.get(ApiConfiguration.baseUrl).newBuilder();

    protected Request mRequest;
}
