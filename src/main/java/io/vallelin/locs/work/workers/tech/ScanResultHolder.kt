/*
 * Wraps an Android Wi-Fi ScanResult, copying its BSSID, SSID and signal level and deriving a
 * wall-clock timestamp in milliseconds. Constructor defaults are evaluated in declaration order,
 * which lets timestampMillis read timestamp. provideWirelessState classifies the result through
 * TechSignalUtils when a WifiManager is available.
 */
package io.vallelin.locs.work.workers.tech

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import io.vallelin.locs.common.utils.is17AndAbove
import io.vallelin.locs.utils.TechSignalUtils
import io.vallelin.utils.time.convertTimestampNanoToUnixTimeInMillis
import io.vallelin.wireless.status.WirelessState

internal data class ScanResultHolder(
    val scanResult: ScanResult,

    val BSSID: String = scanResult.BSSID,

    val SSID: String = scanResult.SSID,

    @SuppressLint("NewApi")
    val timestamp: Long? =
        if (is17AndAbove()) {
            scanResult.timestamp
        } else {
            // A null here on older platforms makes timestampMillis fall back to the current time.
            null
        },

    // Falls back to the current time when the scan timestamp is unavailable
    @SuppressLint("ObsoleteSdkInt")
    val timestampMillis: Long =
        if (timestamp != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            convertTimestampNanoToUnixTimeInMillis(timestamp)

        } else System.currentTimeMillis(),

    val level: Int = scanResult.level
) {

    fun provideWirelessState(wifiManager: WifiManager?): WirelessState {
        // A null WifiManager yields DISCOVERED instead of an error.
        return wifiManager?.let {
            TechSignalUtils.provideWirelessState(scanResult, it)

        } ?: WirelessState.DISCOVERED
    }
}
