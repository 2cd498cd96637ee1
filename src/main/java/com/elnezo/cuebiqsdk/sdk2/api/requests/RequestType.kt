/*
 * Chooses the HTTP method: Get carries query parameters and Post carries a JSON body string.
 */
package com.elnezo.cuebiqsdk.sdk2.api.requests

sealed class RequestType {

    data class Get(val queryParams: Map<String, String> = emptyMap()) : RequestType()

    data class Post(val body: String) : RequestType()

}
