package io.vallelin.networkmodule.utils

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.GzipSink
import okio.Okio

/**
 * Gzips request bodies and marks them `Content-Encoding: gzip`. The body is gzipped into a buffer so its length is
 * known; as a network interceptor it runs after the length headers are set, so it sets them for the gzipped body.
 */
class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body()
        if (body == null || request.header("Content-Encoding") != null) return chain.proceed(request)

        val buffer = Buffer()
        Okio.buffer(GzipSink(buffer)).use { body.writeTo(it) }
        val gzipped = RequestBody.create(body.contentType(), buffer.readByteString())
        return chain.proceed(request.newBuilder()
                .header("Content-Encoding", "gzip")
                .header("Content-Length", gzipped.contentLength().toString())
                .removeHeader("Transfer-Encoding")
                .method(request.method(), gzipped)
                .build())
    }
}
