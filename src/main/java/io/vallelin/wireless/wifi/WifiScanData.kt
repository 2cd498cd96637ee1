/*
 * Wraps an Android Wi-Fi ScanResult as scan data holding signal strength, state and a timestamp,
 * under Gson JSON names; only the time can change after construction.
 */
package io.vallelin.wireless.wifi

import android.net.wifi.ScanResult

import com.google.gson.annotations.SerializedName

import io.vallelin.wireless.models.AbstractScanData
import io.vallelin.wireless.status.WirelessState

/**
 * Rssi defaults to the scan result's level, or -90 when scanResult is null.
 */
class WifiScanData constructor(

    @SerializedName("scan_result")
    val scanResult: ScanResult?,

    @SerializedName("rssi")
    private val rssi: Int = scanResult?.level ?: -90,

    @SerializedName("state")
    private val state: WirelessState? = null,

    @SerializedName("time")
    private var time: Long = 0

) : AbstractScanData(
        rssi    = rssi,
        state   = state,
        time    = time
) {

    override fun getRssi(): Int {
        return rssi
    }

    override fun getState(): WirelessState? {
        return state
    }

    override fun getTime(): Long? {
        return time
    }

    /**
     * getTime returns this updated field.
     */
    fun setTime(time: Long) {
        this.time = time
    }
}
