/*
 * Small numeric helpers: the cosine and haversine of an angle in radians, and a value as a
 * percentage of a maximum.
 */
package com.elnezo.cuebiqsdk.sdk2

object MathUtils {

    const val EARTH_RADIUS_IN_METERS : Int = 6378137

    fun cos(radians: Double): Double {
        return Math.cos(radians)
    }

    // Haversine function: (1 - cos(x)) / 2
    fun hav(x : Double) : Double {
        return (1 - cos(x)) / 2
    }

    fun calculatePercentage(value: Int, maxValue: Int): Float? {
        return try {
            (value / maxValue.toFloat() * 100)
        } catch (exc: Throwable) {
            null
        }
    }
}
