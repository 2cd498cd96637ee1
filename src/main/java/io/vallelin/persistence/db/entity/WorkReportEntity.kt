package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.vallelin.utils.time.formatDayMonthYear

/** One run of a piece of SDK work: its [tag], when it ran and how long it took. */
@Entity(tableName = WorkReportEntity.WORK_REPORT)
data class WorkReportEntity @JvmOverloads constructor(

        @ColumnInfo(name = TAG)
        var tag: String = "",

        @ColumnInfo(name = TIME_COLLECTED)
        var timeCollected: Long = System.currentTimeMillis(),

        @ColumnInfo(name = DURATION_IN_MILLIS)
        var durationInMillis: Long = -1L,

        @ColumnInfo(name = ENDPOINT)
        var endpoint: Boolean = false,

        @ColumnInfo(name = DAY_MONTH_YEAR)
        var dayMonthYear: String = formatDayMonthYear(timeCollected),

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = ID)
        var id: Long = 0
) {
    companion object {
        const val WORK_REPORT = "tbl_work_report"
        const val ID = "id"
        const val TAG = "tag"
        const val TIME_COLLECTED = "time_collected"
        const val DURATION_IN_MILLIS = "duration_in_millis"
        const val ENDPOINT = "endpoint"
        const val DAY_MONTH_YEAR = "day_month_year"
    }
}
