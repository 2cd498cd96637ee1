package io.vallelin.locs.initialize

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import io.vallelin.utils.permissions.hasLocationPermission
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

/**
 * The SDK's public start. [initialize] needs a location permission; its status reaches every
 * [AndroidValleLinStatusCallback] on the main thread, so a callback added right after the call still gets it.
 */
object AndroidValleLin {

    private val callbacks = CopyOnWriteArraySet<AndroidValleLinStatusCallback>()
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun initialize(context: Context) {
        val appContext = context.applicationContext ?: context
        if (!hasLocationPermission(appContext)) {
            report(AndroidValleLinResult(AndroidValleLinStatus.LOCATION_PERMISSION_MISSING))
            return
        }
        executor.execute {
            report(try {
                AndroidValleLinImpl.initialize(appContext)
                AndroidValleLinResult(AndroidValleLinStatus.INITIALIZATION_SUCCESSFUL)
            } catch (throwable: Throwable) {
                AndroidValleLinResult(AndroidValleLinStatus.UNKNOWN_ERROR, throwable)
            })
        }
    }

    @JvmStatic
    fun addAndroidValleLinStatusCallback(callback: AndroidValleLinStatusCallback) {
        callbacks.add(callback)
    }

    /** Pass on the host's permission result: a granted location permission starts the SDK. */
    @JvmStatic
    fun onRequestPermissionsResult(context: Context, permissions: Array<String>, grantResults: IntArray) {
        val locationGranted = permissions.indices.any { i ->
            permissions[i] in LOCATION_PERMISSIONS && grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
        }
        if (locationGranted) {
            initialize(context)
        } else {
            report(AndroidValleLinResult(AndroidValleLinStatus.LOCATION_PERMISSION_MISSING))
        }
    }

    private fun report(result: AndroidValleLinResult) {
        Handler(Looper.getMainLooper()).post { callbacks.forEach { it.onResult(result) } }
    }

    private val LOCATION_PERMISSIONS = setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
