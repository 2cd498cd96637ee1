package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.vallelin.utils.time.formatDayMonthYear

private const val DAY_MONTH_YEAR = "day_month_year"
private const val LOC_X = "tbl_loc_x"

/** A collected location fix with its device context (network, battery, Wi-Fi); copied to [VisualLocXEntity] for the visualizer. */
@Entity(tableName = LOC_X)
data class LocXEntity @JvmOverloads constructor(
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0,
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var alt: Double = 0.0,
        var horz_acc: Float = 0f,
        var vert_acc: Float = 0f,
        var hdng: Float = 0f,
        var speed: Float = 0f,
        var loc_at: Long = -1L,
        var capt_at: Long = System.currentTimeMillis(),
        var net: String? = null,
        var bat: Int = -1,
        var bgrnd: Boolean = false,
        var ipv4: String? = null,
        var ipv6: String? = null,
        var provider: String? = null,
        var wifi_ssid: String? = null,
        var wifi_bssid: String? = null,
        var createdAt: Long = System.currentTimeMillis(),
        var nstat: Int = -1,
        var fix: String? = null,
        var age: Long = -1L,
        var motion: String? = null,
        var tech_signals_sent: Boolean = false,
        var all_tech_signals_sent: Boolean = false,
        @ColumnInfo(name = DAY_MONTH_YEAR)
        var dayMonthYear: String = formatDayMonthYear(loc_at))
