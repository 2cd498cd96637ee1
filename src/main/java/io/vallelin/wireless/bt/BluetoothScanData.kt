package io.vallelin.wireless.bt

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import io.vallelin.wireless.models.AbstractScanData
import io.vallelin.wireless.status.WirelessState

class BluetoothScanData(val device: BluetoothDevice,
                        val connectedProfiles: List<Int>?,
                        val bluetoothClass: BluetoothClass?,
                        rssi: Short,
                        state: WirelessState,
                        currentTimeInMillis: Long
) : AbstractScanData(rssi = rssi.toInt(), state = state, time = currentTimeInMillis) {

    /** A copy of this scan with the given state and connected profiles. */
    fun addStateAndProfile(state: WirelessState, profiles: List<Int>? = connectedProfiles): BluetoothScanData =
            BluetoothScanData(device, profiles, bluetoothClass, getRssi().toShort(), state, getTime() ?: 0L)
}
