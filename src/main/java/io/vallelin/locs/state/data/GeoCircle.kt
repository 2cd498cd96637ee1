/*
 * Describes a circle by centre latitude, longitude and a radius, compared with Location.distanceTo
 * results in metres.
 */
package io.vallelin.locs.state.data

import android.location.Location

data class GeoCircle(
        val lat: Double,
        val lng: Double,
        val radius: Float) {

    /**
     * Each call builds a new Location tagged with the fixed provider name.
     */
    fun center(): Location = Location(PROVIDER).apply {
        latitude = lat
        longitude = lng
    }

    /**
     * @param location [Location]
     * @return [Boolean]
     */
    fun isLocationInside(location: Location): Boolean = location
            .distanceTo(
                    Location(PROVIDER).apply {
                        latitude = lat
                        longitude = lng
                    }) <= radius

    companion object {
        private const val PROVIDER = "GeoCircle"
    }
}
