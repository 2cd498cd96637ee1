/*
 * Holds one scan record: device identifiers, signal values, timestamps and a location flag. Gson
 * reads and writes each property under the JSON key named in its annotation, and Serializable lets
 * the record go through Java serialization.
 */
package io.vallelin.persistence.db.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BCaptureEntity @JvmOverloads constructor(

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("mac_address")
        var mac_address: String = "",

        @SerializedName("uuid")
        var uuid: String = "",

        @SerializedName("major")
        var major: String = "",

        @SerializedName("minor")
        var minor: String = "",

        @SerializedName("mumm")
        var mumm: String = "",

        @SerializedName("distance")
        var distance: Double = 0.0,

        @SerializedName("bluetooth_name")
        var bluetooth_name: String = "",

        @SerializedName("locationTime")
        var locationTime: Long = -1L,

        @SerializedName("scannedAt")
        var scannedAt: Long = -1L,

        @SerializedName("layout_name")
        var layoutName: String = "",

        @SerializedName("rssi")
        var rssi: Int = Int.MIN_VALUE,

        @SerializedName("hasLocation")
        var hasLocation: Boolean = false

) : Serializable {

    override fun toString(): String {
        // Lists all thirteen properties by their Kotlin names, so layoutName shows here under a
        // different name than its JSON key layout_name, and string values appear inside single
        // quotes.
        return "BCaptureEntity(id=$id, mac_address='$mac_address', uuid='$uuid', major='$major', minor='$minor', mumm='$mumm', distance=$distance, bluetooth_name='$bluetooth_name', locationTime=$locationTime, scannedAt=$scannedAt, layoutName='$layoutName', rssi=$rssi, hasLocation=$hasLocation)"
    }
}
