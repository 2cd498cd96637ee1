/*
 * OkHttp interceptor that puts the app key into a fixed auth header on every outgoing request
 * before passing it down the chain.
 */
package com.elnezo.cuebiqsdk.sdk2.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ElnezoAppKeyInterceptor(private val appKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain
                .request()
                .newBuilder()
                .header(AUTH_HEADER, appKey)
                .build()
        )
    }

    companion object {
        private var AUTH_HEADER : String = "x-beintoo-auth"
    }
}
