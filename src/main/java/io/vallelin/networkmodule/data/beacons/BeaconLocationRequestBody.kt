package io.vallelin.networkmodule.data.beacons

import com.google.gson.annotations.SerializedName

data class BeaconLocationRequestBody(

    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("latitude")
    val latitude: Double = 0.0
)
