package io.vallelin.persistence.db.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignalEntity @JvmOverloads constructor(
        var id: Int = 0,
        @SerializedName("mac") var mac: String = "",
        @SerializedName("name") var name: String = "",
        @SerializedName("tech") var tech: String = "",
        @SerializedName("rssi") var rssi: Int = -90,
        @SerializedName("loc_at") var loc_at: Long = -1L,
        @SerializedName("lat") var lat: Double = -1.0,
        @SerializedName("lng") var lng: Double = -1.0,
        @SerializedName("start_run_time") var start_run_time: Long = -1L): Serializable {

    // Sets loc_at and returns this entity so calls can be chained.
    fun setLoc_at_builder(loc_at: Long): SignalEntity {
        this.loc_at = loc_at
        return this
    }

    override fun toString(): String {
        return "SignalEntity(id=$id, mac='$mac', name='$name', tech='$tech', rssi=$rssi, loc_at=$loc_at, lat=$lat, lng=$lng, start_run_time=$start_run_time)"
    }
}
