package io.vallelin.networkmodule.utils

import android.util.Base64
import com.google.gson.Gson

/** Encodes request payloads as Base64 of their JSON. */
class EncoderHelper(private val gson: Gson) {

    fun encode(any: Any): String = Base64.encodeToString(gson.toJson(any).toByteArray(), Base64.NO_WRAP)

    fun decode(encoded: String): String = String(Base64.decode(encoded, Base64.NO_WRAP))
}
