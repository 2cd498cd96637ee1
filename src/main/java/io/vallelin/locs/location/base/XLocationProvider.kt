package io.vallelin.locs.location.base

import android.os.Looper
import com.google.android.gms.tasks.Task

/** A source of location updates (the native [android.location.LocationManager] or another). */
interface XLocationProvider<T> {

    fun startLocationUpdates(xLocationRequest: XLocationRequest, xLocationCallback: XLocationCallback, looper: Looper): Task<T>

    fun stopLocationUpdates(xLocationCallback: XLocationCallback): Task<T>
}
