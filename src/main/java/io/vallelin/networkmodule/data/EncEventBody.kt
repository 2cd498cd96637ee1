package io.vallelin.networkmodule.data

import com.google.gson.annotations.SerializedName

/** Request body whose [data] is an event encoded by [io.vallelin.networkmodule.utils.EncoderHelper]. */
data class EncEventBody(@SerializedName("data") val data: String)
