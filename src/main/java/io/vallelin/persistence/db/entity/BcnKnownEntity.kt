/*
 * Describes one known beacon as a mutable record whose fields Gson reads and writes under the keys
 * in each @SerializedName, and which can also pass through Java serialization. With @JvmOverloads,
 * Java callers may pass any leading run of arguments, and the rest take their defaults: 0, empty
 * strings, false, and -1 for updatedAt.
 */
package io.vallelin.persistence.db.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class which contains the information about a known Bluetooth beacon, identified by [uuid], [major] and [minor].
 */
data class BcnKnownEntity @JvmOverloads constructor(

        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("uuid")
        var uuid: String = "",
        @SerializedName("major")
        var major: String = "",
        @SerializedName("minor")
        var minor: String = "",
        @SerializedName("isLocal")
        var isLocal: Boolean = false,
        @SerializedName("hasThree")
        var hasThree: Boolean = false,
        @SerializedName("updatedAt")
        var updatedAt: Long = -1,
        @SerializedName("device_lat")
        var device_lat: String = "",
        @SerializedName("device_lng")
        var device_lng: String = ""
        ): Serializable {

    /**
     * Keeps the generated layout but wraps each String field in single quotes, so an empty uuid
     * prints as uuid='' and stays visible.
     */
    override fun toString(): String {
        return "BcnKnownEntity(id=$id, uuid='$uuid', major='$major', minor='$minor', isLocal=$isLocal, " +
                "hasThree=$hasThree, updatedAt=$updatedAt, device_lat='$device_lat', device_lng='$device_lng')"
    }
}
