/*
 * Converts any object to a Gson JsonObject by serializing it and parsing the string back.
 */
@file:JvmName("GsonUtilsKt")

package io.vallelin.wireless.utils

import com.google.gson.Gson
import com.google.gson.JsonObject

inline fun Any?.toJsonObjectOrNull(gson: Gson): JsonObject? {

    // Null passes straight through without calling Gson.
    return if (this == null) null else this.toJsonObject(gson)
}

inline fun Any.toJsonObject(gson: Gson): JsonObject {

    return gson.run { fromJson(toJson(this@toJsonObject), JsonObject::class.java) }
}
