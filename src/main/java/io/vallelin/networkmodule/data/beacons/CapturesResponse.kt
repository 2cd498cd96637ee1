package io.vallelin.networkmodule.data.beacons

import com.google.gson.annotations.SerializedName

data class CapturesResponse(

    @SerializedName("success")
    val success: Boolean = false
)
