/*
 * Returns the most accurate last-known fix that is newer than maxAge, searching all listed
 * providers plus the fused one. It returns null when location permission is missing, when there is
 * no LocationManager, or when no fix is new enough. The manager and the clock are parameters so
 * callers can inject them.
 */
@file:JvmName("LocationUtils")

package io.vallelin.utils.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import io.vallelin.utils.permissions.hasLocationPermission
import java.util.concurrent.TimeUnit

val FUSED_PROVIDER = "fused"

@JvmOverloads
fun getLastKnownLocationOfAnyProviders(context: Context, maxAge: Long = 1L, timeUnit: TimeUnit = TimeUnit.HOURS,
                                       locationManager: LocationManager? = provideLocationManager(context),
                                       currentTime: Long = System.currentTimeMillis()): Location? {

  var bestLocation: Location? = null

  if (hasLocationPermission(context) && locationManager != null) {

    val providers = locationManager.allProviders
    // Most accurate last known fix across all providers that is newer than maxAge
    bestLocation = (providers + FUSED_PROVIDER)
        .map {
          try {
            locationManager.getLastKnownLocation(it)
          } catch (e: SecurityException) {
            // A provider that throws SecurityException counts as having no fix instead of ending
            // the search.
            null
          }
        }.filterNotNull().filter {
          // The cutoff is strict: with the defaults and a currentTime of 10,000,000, only fixes
          // whose time is above 6,400,000 pass.
          it.time > currentTime - timeUnit.toMillis(maxAge)
        }.sortedBy { it.accuracy }.firstOrNull()
  }

  return bestLocation
}

fun provideLocationManager(context: Context): LocationManager? {
  return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
}
