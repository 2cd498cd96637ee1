package io.vallelin.locs.utils

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.utils.getState

object TechSignalUtils {
    fun provideWirelessState(scanResult: ScanResult, wifiManager: WifiManager): WirelessState = scanResult.getState(wifiManager)
}
