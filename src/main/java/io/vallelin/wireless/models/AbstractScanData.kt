package io.vallelin.wireless.models

import io.vallelin.wireless.status.WirelessState

/** What every wireless scan result carries: signal strength, state and time. */
abstract class AbstractScanData(private val rssi: Int,
                                private val state: WirelessState?,
                                private val time: Long) {

    open fun getRssi(): Int = rssi

    open fun getState(): WirelessState? = state

    open fun getTime(): Long? = time
}
