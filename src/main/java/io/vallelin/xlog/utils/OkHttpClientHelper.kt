package io.vallelin.xlog.utils

import io.vallelin.xlog.config.RemoteConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientHelper {

    const val API_KEY_HEADER = "x-api-key"

    fun buildOkHttpClient(headerInterceptor: HttpLoggingInterceptor,
                          bodyInterceptor: HttpLoggingInterceptor,
                          remoteConfig: RemoteConfig,
                          networkInterceptors: List<Interceptor>,
                          apiKey: String): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header(API_KEY_HEADER, apiKey).build()) }
        remoteConfig.configSettings.interceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(headerInterceptor).addInterceptor(bodyInterceptor)
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        remoteConfig.configSettings.timeoutSettings?.let { timeouts ->
            timeouts.readTimeout?.let { builder.readTimeout(it, timeouts.timeUnit) }
            timeouts.writeTimeout?.let { builder.writeTimeout(it, timeouts.timeUnit) }
            timeouts.connectTimeout?.let { builder.connectTimeout(it, timeouts.timeUnit) }
        }
        return builder.build()
    }
}
