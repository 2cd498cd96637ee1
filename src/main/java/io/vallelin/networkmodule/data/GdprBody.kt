package io.vallelin.networkmodule.data

import com.google.gson.annotations.SerializedName

/** Reply of `adid-optant/id/{advertisingId}`. */
data class GdprBody(@SerializedName("consented") val consented: Boolean = false,
                    @SerializedName("policies") val policies: List<PolicyType>? = null)
