/*
 * Turns a Wi-Fi ScanResult into WifiScanData, deriving its state by matching its BSSID against the
 * current connection and the saved network configurations.
 */
@file:JvmName("WifiUtilsKt")

package io.vallelin.wireless.utils

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.wifi.WifiScanData

fun ScanResult.isConnected(wifiManager: WifiManager): Boolean = wifiManager.connectionInfo.bssid == BSSID

fun ScanResult.isDisconnected(wifiManager: WifiManager): Boolean = wifiManager.run {

    // A BSSID that matches any saved configuration counts as known but not connected.
    configuredNetworks.any { it?.BSSID == BSSID }
}

fun ScanResult.getState(wifiManager: WifiManager): WirelessState {

    // The connected check runs first, so a saved network that is also current reports CONNECTED.
    return when {
        isConnected(wifiManager) -> WirelessState.CONNECTED
        isDisconnected(wifiManager) -> WirelessState.DISCONNECTED
        else -> WirelessState.DISCOVERED
    }
}

fun ScanResult.convert(wifiManager: WifiManager): WifiScanData {

    return WifiScanData(
            scanResult = this,
            rssi = level,
            state = getState(wifiManager)
    ).apply {
        // The time is set only on SDK 17 and above and is left unset otherwise.
        if (isAtLeastJellyBeanMr1()) {
            setTime(WifiUtils.convertTimestampNanoToUnixTimeInMillis(this@convert))
        }
    }
}
