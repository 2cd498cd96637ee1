package com.elnezo.cuebiqsdk.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ElnezoAPIHelper implements IElnezoAPIHelper {

    private final OkHttpClient okHttpClient;
    private final HttpResponseHandler responseHandler;

    public ElnezoAPIHelper(OkHttpClient okHttpClient, HttpResponseHandler responseHandler) {
        this.okHttpClient = okHttpClient;
        this.responseHandler = responseHandler;
    }

    @Override
    public void executeCall(ElnezoRequest elnezoRequest, final RestClientCallback callback) {
        okHttpClient.newCall(elnezoRequest.mRequest)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        responseHandler.handleFail(e, callback);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                responseHandler.handleResponse(response.body().string(), callback);
                            } catch (IOException e) {
                                e.printStackTrace();
                                responseHandler.handleFail(new IOException("Response body thrown exception"), callback);
                            }
                        } else {
                            responseHandler.handleError(response.networkResponse().code(), callback);
                        }

                    }
                });
    }
}
