package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.network.DefaultNetworkConfiguration;

import okhttp3.Request;

public class EchoRequest extends ElnezoRequest {

    public EchoRequest(String lookerHost) {
        mBuilder.host(lookerHost);
        mBuilder.encodedPath(new DefaultNetworkConfiguration().echoPath());
        mRequest = new Request.Builder().url(mBuilder.build()).build();
    }
}
