/*
 * Holds one signal record as a mutable data object whose JSON keys Gson reads from the
 * SerializedName annotations, so Kotlin property names such as scanRecord map to keys like
 * scan_record. Every property has a default, so absent fields get sentinels such as -1,
 * Int.MIN_VALUE or an empty string.
 */
package io.vallelin.persistence.db.entity

import com.google.gson.annotations.SerializedName

data class XTechSignalEntity @JvmOverloads constructor(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("mac") var mac: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("time") var time: Long = -1,
    @SerializedName("tech") var tech: String = "",
    @SerializedName("rssi") var rssi: Int = Int.MIN_VALUE,
    @SerializedName("loc_at") var loc_at: Long = -1,
    @SerializedName("scan_record") var scanRecord: String = "",
    @SerializedName("state") var state: Int = 0,
    @SerializedName("major_device_class") var majorDeviceClass: Int = 0,
    @SerializedName("device_class") var deviceClass: Int = 0,
    @SerializedName("connected_profiles") var connectedProfiles: List<Int> = listOf(),
    @SerializedName("isCharging") var isCharging: Boolean = false,
    @SerializedName("activity") var activity: Int = -1,
    @SerializedName("activityConfidence") var activityConfidence: Int = -1,
    @SerializedName("transitionActivity") var transitionActivity: Int = -1,
    @SerializedName("transitionType") var transitionType: Int = -1,
    @SerializedName("beaconType") var beaconType: String = ""
) {
    /**
     * Wraps string fields in single quotes so empty values print as '', and prints
     * connectedProfiles through List.toString, e.g. [1, 2].
     */
    override fun toString(): String {
        return "XTechSignalEntity(id=$id, mac='$mac', name='$name', time=$time, tech='$tech', rssi=$rssi, " +
                "loc_at=$loc_at, scanRecord='$scanRecord', state=$state, majorDeviceClass=$majorDeviceClass, " +
                "deviceClass=$deviceClass, connectedProfiles=$connectedProfiles, isCharging=$isCharging, " +
                "activity=$activity, activityConfidence=$activityConfidence, " +
                "transitionActivity=$transitionActivity, transitionType=$transitionType, beaconType='$beaconType')"
    }
}
