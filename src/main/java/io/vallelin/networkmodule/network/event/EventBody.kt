/*
 * Gson request body whose loggedAt, sent as logged_at, defaults to construction time in epoch
 * milliseconds.
 */
package io.vallelin.networkmodule.network.event

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

data class EventBody(@SerializedName("logged_at") val loggedAt: Long = System.currentTimeMillis(),
                     @SerializedName("unknown") val unknown: List<LinkedTreeMap<*, *>>)
