package io.vallelin.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The visualizer's copy of a [LocXEntity] (table visual_locx). */
@Entity(tableName = "visual_locx")
data class VisualLocXEntity @JvmOverloads constructor(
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
        var capt_at: Long = -1L,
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
        var age: Long = -1L)
