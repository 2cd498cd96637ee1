package io.vallelin.networkmodule.utils

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

/** Gzips request bodies and marks them `Content-Encoding: gzip`. */
class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body()
        if (body == null || request.header("Content-Encoding") != null) return chain.proceed(request)

        val gzipped = object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()
            override fun contentLength(): Long = -1
            override fun writeTo(sink: BufferedSink) {
                Okio.buffer(GzipSink(sink)).use { body.writeTo(it) }
            }
        }
        return chain.proceed(request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), gzipped)
                .build())
    }
}
