package io.vallelin.networkmodule.data.beacons

import com.google.gson.annotations.SerializedName

data class CaptureDataRequestBody(

    @SerializedName("all_beacon_data")
    val beaconData: List<CaptureBeaconParams> = mutableListOf()
)
