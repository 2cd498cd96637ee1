/*
 * Holds one timestamped event as a mutable record that Gson maps by its @SerializedName keys. The
 * companion supplies a table name and column names that spell those same keys. Defaults are
 * evaluated left to right, so dayMonthYear is formatted from the time the caller passed or, if
 * none was passed, from the clock reading taken at construction.
 */
package io.vallelin.persistence.db.entity

import com.google.gson.annotations.SerializedName

import io.vallelin.utils.time.formatDayMonthYear

/**
 * Data class which contains general [EventEntity] information such as [time] and [tag].
 */
data class EventEntity @JvmOverloads constructor(

        @SerializedName("time")
        var time: Long = System.currentTimeMillis(),
        @SerializedName("tag")
        var tag: String = "",
        @SerializedName("duration_millis")
        var durationMillis: Long = -1,
        @SerializedName("day_month_year")
        var dayMonthYear: String = formatDayMonthYear(time),
        @SerializedName("total_sent")
        var totalSent: Int = -1,

        @SerializedName("data")
        var data: String = "",
        @SerializedName("generic")
        var generic: String = "",
        @SerializedName("id")
        var id: Long = 0L
) {

    companion object {

        const val TABLE_NAME = "event_entity"

        const val ID = "id"

        const val TIME = "time"
        const val TAG = "tag"
        const val DURATION_MILLIS = "duration_millis"
        const val DAY_MONTH_YEAR = "day_month_year"
        const val TOTAL_SENT = "total_sent"

        const val DATA = "data"

        const val GENERIC = "generic"
    }
}
