/*
 * Describes one API call as a path, extra headers and a RequestType, and turns it into an OkHttp
 * Request. buildRequest joins the configured base URL with the path and copies in the headers. It
 * then adds query parameters for Get or a JSON body for Post.
 */
package com.elnezo.cuebiqsdk.sdk2.api.requests

import com.elnezo.cuebiqsdk.api.ApiConfiguration
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

data class ElnezoRequest(
    private val url: String,
    private val headers: Map<String, String> = emptyMap(),
    val type: RequestType
) {

    private fun getDefaultHttpUrlBuilder(): HttpUrl.Builder {
        return HttpUrl.get(ApiConfiguration.baseUrl).newBuilder()
            .encodedPath(url)
    }

    private fun addHeaders(requestBuilder: Request.Builder) : Request.Builder {
        for(t in headers) {
            // addHeader appends rather than replaces.
            requestBuilder.addHeader(t.key, t.value)
        }
        return requestBuilder
    }

    private fun getDefaultRequestBuilder() : Request.Builder {
        return addHeaders(Request.Builder())
    }

    fun buildRequest(): Request {
        // This when is exhaustive over the sealed RequestType, so any new subtype must get a
        // branch here before the code compiles.
        return when (type) {
            is RequestType.Get -> {
                val urlBuilder = getDefaultHttpUrlBuilder()

                type.queryParams.forEach { (key, value) ->
                    urlBuilder.addQueryParameter(key, value)
                }

                getDefaultRequestBuilder()
                    .url(urlBuilder.build())
                    .get()
                    .build()
            }
            is RequestType.Post -> {
                // Post sends no query parameters, and its body string is sent with a UTF-8 JSON
                // media type.
                getDefaultRequestBuilder()
                    .url(getDefaultHttpUrlBuilder().build())
                    .post(
                        RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            type.body
                        )
                    ).build()
            }
        }
    }
}
