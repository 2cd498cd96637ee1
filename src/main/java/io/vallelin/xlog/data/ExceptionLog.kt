/*
 * Describes one recorded exception, with the Gson key named for every field but id, which keeps
 * its own name; priority alone may be null.
 */
package io.vallelin.xlog.data

import com.google.gson.annotations.SerializedName

data class ExceptionLog(

        val id: Long = 0L,

        @SerializedName("error")
        val error: String,

        @SerializedName("fatal")
        val fatal: Boolean,

        @SerializedName("priority")
        val priority: Int?,

        @SerializedName("uncaught")
        val uncaught: Boolean,

        @SerializedName("sdk_version")
        val sdkVersion: String,

        @SerializedName("device_model")
        val deviceModel: String,

        @SerializedName("manufacturer")
        val manufacturer: String,

        @SerializedName("last_seen_at")
        val lastSeenAt: Long,

        @SerializedName("total")
        val total: Int,

        @SerializedName("first_seen_at")
        val firstSeenAt: Long,

        @SerializedName("class_name")
        val className: String,

        @SerializedName("line_number")
        val lineNumber: Int,

        @SerializedName("app_version")
        val appVersion: String,

        @SerializedName("os_version")
        val osVersion: String,

        @SerializedName("stack_trace")
        val stackTrace: String,

        @SerializedName("install_id")
        val install_id: String
) {
    /**
     * Returns a new copy with lastSeenAt set to currentTime and total one higher, keeping
     * firstSeenAt and leaving this instance unchanged; for example, total 3 becomes 4.
     */
    fun copyAndIncrementTotal(currentTime: Long) =
            copy(lastSeenAt = currentTime, total = total + 1)
}
