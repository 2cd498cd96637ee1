/*
 * Gets the WifiManager from the application context and compares a scan result's BSSID with the
 * current connection or with saved network configurations.
 */
package io.vallelin.utils.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

fun provideWifiManager(context: Context): WifiManager {

    return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

}

fun ScanResult.isConnected(wifiManager: WifiManager): Boolean {

    return wifiManager.connectionInfo.bssid == this.BSSID

}

fun ScanResult.isDisconnected(wifiManager: WifiManager): Boolean {

    // True when any configured network's BSSID equals this scan result's BSSID.
    return wifiManager
        .configuredNetworks
        .map(WifiConfiguration::BSSID)
        .contains(this.BSSID)

}
