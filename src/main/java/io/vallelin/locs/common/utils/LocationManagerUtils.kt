/*
 * Picks the most accurate recent last-known location from every provider the location manager
 * lists, plus the fused provider. It returns null when locationPermissionGranted fails or no
 * manager is available.
 */
@file:JvmName("LocationManagerUtils")

package io.vallelin.locs.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import java.util.concurrent.TimeUnit

fun provideLocationManager(context: Context): LocationManager? {
    return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
}

val FUSED_PROVIDER = "fused"

@SuppressLint("MissingPermission")
@JvmOverloads
fun getLastKnownLocationOfAnyProviders(context: Context,
                                       maxAge: Long = 1,
                                       timeUnit: TimeUnit = TimeUnit.HOURS,
                                       locationManager: LocationManager? = provideLocationManager(context),
                                       currentTime: Long = System.currentTimeMillis()): Location? {

    // With now at 7,200,000 ms and maxAge of 1 hour, the cutoff is 3,600,000 ms, and a fix timed
    // exactly at the cutoff is dropped. Smaller accuracy values sort first, so the tightest fix is
    // returned.
    return if (locationPermissionGranted(context) && locationManager != null) {

        // Append the fused provider to the array of provider strings
        (locationManager.allProviders + FUSED_PROVIDER)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .filter { it.time > currentTime - timeUnit.toMillis(maxAge) }
                .sortedBy { it.accuracy }
                .firstOrNull()

    } else null

}
