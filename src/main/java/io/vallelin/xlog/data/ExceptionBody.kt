/*
 * Wraps one string that Gson reads and writes under the key data.
 */
package io.vallelin.xlog.data

import com.google.gson.annotations.SerializedName

data class ExceptionBody(

        @SerializedName("data")
        val body: String
)
