/*
 * Holds a latitude/longitude pair in degrees and gives the haversine great-circle distance to
 * another point in meters.
 */
package com.elnezo.cuebiqsdk.sdk2.models

import com.elnezo.cuebiqsdk.sdk2.MathUtils

data class Coordinates(
    val latitude: Double,
    val longitude: Double
) {

    /** Haversine distance in meters. */
    fun distance(toCoordinates: Coordinates): Double {
        val diffLat = latitude - toCoordinates.latitude
        val diffLong = longitude - toCoordinates.longitude
        // Earth equatorial radius in meters
        val radius = 6378137
        // Both differences and latitudes are converted from degrees to radians before the
        // haversine terms are combined.
        val a = MathUtils.hav(Math.toRadians(diffLat)) +
                MathUtils.cos(Math.toRadians(latitude)) *
                MathUtils.cos(Math.toRadians(toCoordinates.latitude)) *
                MathUtils.hav(Math.toRadians(diffLong))
        // The central angle is 2·asin(√a), and multiplying it by the equatorial radius gives
        // meters, so identical points yield 0.
        val distanceMeters = 2 * radius * Math.asin(Math.sqrt(a))
        return distanceMeters
    }
}
