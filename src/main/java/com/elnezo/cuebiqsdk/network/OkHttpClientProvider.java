/*
 * Lazily builds one OkHttpClient and shares it across the process. The first get call constructs
 * the provider, which adds a gzip interceptor and then a logging interceptor before building the
 * client. Later calls return the same instance and client.
 */
package com.elnezo.cuebiqsdk.network;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;
import com.elnezo.cuebiqsdk.api.Environment;
import com.elnezo.cuebiqsdk.api.GzipRequestInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {

    private static OkHttpClientProvider instance;

    private OkHttpClient okHttpClient;

    private OkHttpClientProvider() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new GzipRequestInterceptor());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
                .setLevel(ApiConfiguration.workingEnvironment == Environment.PRODUCTION
                        ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        okHttpClient = builder.build();
    }

    public static OkHttpClientProvider get() {
        if (instance == null) {
            synchronized (OkHttpClientProvider.class) {
                if (instance == null) {
                    instance = new OkHttpClientProvider();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getHTTPClient() {
        return okHttpClient;
    }
}
