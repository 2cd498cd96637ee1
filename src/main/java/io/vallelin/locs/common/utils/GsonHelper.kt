package io.vallelin.locs.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class GsonHelper() {

    var gson: Gson

    init
    {
        // Allows NaN and infinity values, which Gson otherwise rejects with an exception.
        gson = GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create()
    }

    /**
     * Converts `any` into its Json representation.
     *
     * @param any The object to be converted to its json representation
     * @return the json string
     */
    fun toJson(any: Any): String{
        return gson.toJson(any)
    }

    fun toJson(any: Any, type: Type): String{
        return gson.toJson(any, type)
    }

    /**
     * A null or empty jsonString makes Gson return null.
     */
    fun <T> fromJson(jsonString: String?, aClass: Class<T>): T {
        return gson.fromJson<T>(jsonString, aClass)
    }

    fun <T> fromJson(jsonString: String, aTypeToken: TypeToken<T>): T {
        return gson.fromJson<T>(jsonString, aTypeToken.type)
    }
    
}
