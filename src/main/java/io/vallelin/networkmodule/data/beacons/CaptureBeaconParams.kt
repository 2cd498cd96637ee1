package io.vallelin.networkmodule.data.beacons

import com.google.gson.annotations.SerializedName

data class CaptureBeaconParams (

        @SerializedName("mac_address")
        val mac: String,

        @SerializedName("major")
        val major: String,

        @SerializedName("minor")
        val minor: String,

        @SerializedName("mumm")
        val mumm: String,

        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("distance")
        val distance: Double,

        @SerializedName("layout_name")
        val layoutName: String,

        @SerializedName("rssi")
        val rssi: Int
)
