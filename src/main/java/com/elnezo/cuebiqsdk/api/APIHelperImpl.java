package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.model.wrapper.GDPRConsent;
import com.elnezo.cuebiqsdk.utils.Utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class APIHelperImpl extends ElnezoAPIHelper implements APIHelper {

    static final String AUTH_HEADER = "x-beintoo-auth";
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public APIHelperImpl(OkHttpClient okHttpClient) {
        super(okHttpClient, new HttpResponseHandler());
    }

    @Override
    public void sendGDPRConsent(final String appKey, final GDPRConsent consent, final GDPRConsentCallback callback) {
        ElnezoRequest request = new ElnezoRequest() {
            {
                mBuilder.encodedPath("/gdpr/consent");
                mRequest = new Request.Builder().url(mBuilder.build()).header(AUTH_HEADER, String.valueOf(appKey))
                        .post(RequestBody.create(JSON, Utils.GSON.toJson(consent))).build();
            }
        };
        executeCall(request, new RestClientCallback() {
            @Override
            public void fail(IOException exception) {
                callback.onResult(false);
            }

            @Override
            public void onError(int statusCode) {
                callback.onResult(false);
            }

            @Override
            public void parsingResponseAndDeliverResults(String body) {
                callback.onResult(true);
            }
        });
    }
}
