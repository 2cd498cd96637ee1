package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.network.NetworkConfiguration;

import java.util.Locale;

import okhttp3.Request;

public class DisclaimerRequest extends ElnezoRequest {

    public DisclaimerRequest(NetworkConfiguration networkConfiguration) {
        Locale locale= Locale.getDefault();
        mBuilder.host(networkConfiguration.basePrivacyPath());
        mBuilder.encodedPath(networkConfiguration.disclaimerPath());
        mBuilder.addEncodedPathSegment(locale.toString());
        mBuilder.addQueryParameter("os", "ANDROID");
        Request.Builder builder = new Request.Builder();
        builder.url(mBuilder.build());
        mRequest = builder.build();
    }
}
