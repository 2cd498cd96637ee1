package com.elnezo.cuebiqsdk.sdk2.flush;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.Utils;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts a track request to the server (blocking: call it off the main thread); true when the server took it. */
public class FlushPipe {

    private final OkHttpClient okHttpClient;

    public FlushPipe(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    boolean executePostPipe(TrackRequest trackRequest) {
        Request request = new Request.Builder()
                .url(HttpUrl.get(ApiConfiguration.baseUrl).newBuilder().encodedPath("/bea/track").build())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Utils.GSON.toJson(trackRequest)))
                .build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }
}
