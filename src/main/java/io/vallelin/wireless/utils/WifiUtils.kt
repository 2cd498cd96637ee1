/*
 * Converts a Wi-Fi scan timestamp to wall-clock time and gets the WifiManager.
 */
package io.vallelin.wireless.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.net.wifi.ScanResult

import java.util.concurrent.TimeUnit

object WifiUtils {

    @JvmStatic
    fun convertTimestampNanoToUnixTimeInMillis(scanResult: ScanResult): Long {

        // Boot time equals now minus elapsedRealtime; for example 1,000,000 − 400,000 + 300,000
        // (from 300,000,000 µs) gives 900,000 ms.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() +
                TimeUnit.MICROSECONDS.toMillis(scanResult.timestamp)
    }

    @JvmStatic
    fun provideWifiManager(context: Context): WifiManager {

        // The application context is used.
        return context.applicationContext.getSystemService(
                Context.WIFI_SERVICE) as WifiManager
    }
}
