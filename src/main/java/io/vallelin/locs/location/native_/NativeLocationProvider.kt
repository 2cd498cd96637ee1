/*
 * Adapts the platform LocationManager to XLocationProvider by wrapping each XLocationCallback in a
 * LocationListener that forwards fixes and status changes. The callbacks map links each caller's
 * callback to its listener. This lets a repeated start replace the earlier listener and lets stop
 * find the listener to remove. Both operations return an already completed Task.
 */
package io.vallelin.locs.location.native_

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.vallelin.locs.location.base.XLocationAvailabilityImp
import io.vallelin.locs.location.base.XLocationCallback
import io.vallelin.locs.location.base.XLocationProvider
import io.vallelin.locs.location.base.XLocationRequest
import io.vallelin.locs.location.base.XLocationResultImp

class NativeLocationProvider(private val context: Context,
                             private val delegate: LocationManager
                                     = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    : XLocationProvider<Unit> {

    /**
     * At most one listener is kept per callback, and it is the one currently registered with the
     * delegate.
     */
    val callbacks: MutableMap<XLocationCallback, LocationListener> = mutableMapOf()

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates(xLocationRequest: XLocationRequest, xLocationCallback: XLocationCallback, looper: Looper): Task<Unit> {
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location?) {
                // A null location still reaches the callback, as an empty result, instead of being
                // dropped.
                val result = if (location != null) {
                    XLocationResultImp(listOf(location))
                } else {
                    XLocationResultImp()
                }
                xLocationCallback.onLocationResult(result)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                // Only LocationProvider.AVAILABLE counts as available; every other status, such as
                // temporarily unavailable or out of service, reports false.
                val availability = when (status) {
                    LocationProvider.AVAILABLE -> XLocationAvailabilityImp(true)
                    else -> XLocationAvailabilityImp(false)
                }
                xLocationCallback.onLocationAvailability(availability)
            }

            override fun onProviderEnabled(provider: String?) { }

            override fun onProviderDisabled(provider: String?) { }
        }
        // put returns the listener previously stored for this callback, which is unregistered so
        // one callback never receives updates from two listeners.
        callbacks.put(xLocationCallback, listener)?.let { delegate.removeUpdates(it) }

        // The request's interval and smallestDisplacement become the minimum time and minimum
        // distance between updates.
        delegate.requestLocationUpdates(xLocationRequest.interval, xLocationRequest.smallestDisplacement,
            getCriteriaFromRequest(xLocationRequest), listener, looper)
        // The Task succeeds at once, so it does not confirm that any fix will arrive.
        return Tasks.forResult(Unit)
    }

    override fun stopLocationUpdates(xLocationCallback: XLocationCallback): Task<Unit> {
        // Stopping a callback that was never started, or already stopped, finds no listener and
        // does nothing.
        val listener = callbacks[xLocationCallback]
        callbacks.remove(xLocationCallback)
        listener?.let { delegate.removeUpdates(it) }
        return Tasks.forResult(Unit)
    }

    private fun getCriteriaFromRequest(xLocationRequest: XLocationRequest): Criteria {
        val criteria = Criteria()

        // Priority values follow the fused location request priorities
        when (xLocationRequest.priority) {
            100 -> criteria.accuracy = Criteria.ACCURACY_FINE
            102 -> criteria.accuracy = Criteria.ACCURACY_MEDIUM
            // Priorities 104 and 105 only lower the power requirement and leave accuracy unset;
            // any other value, such as 101, throws IllegalArgumentException.
            104, 105
                -> criteria.powerRequirement = Criteria.POWER_LOW
            else -> throw IllegalArgumentException("invalid accuracy ${xLocationRequest.priority}")
        }
        return criteria
    }
}
