/*
 * Extends BluetoothDevice and Intent to classify device types and to pull the device, class, RSSI
 * and bond state out of Bluetooth broadcast extras. extractBluetoothScanData combines these
 * readers into one BluetoothScanData stamped with the current wall-clock time.
 */
@file:JvmName("BluetoothUtilsKt")

package io.vallelin.wireless.utils

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Parcelable

import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.status.WirelessState

/**
 * A DEVICE_TYPE_DUAL device counts as both BLE and classic.
 */
fun BluetoothDevice.isBle(): Boolean = type == BluetoothDevice.DEVICE_TYPE_LE
        || type == BluetoothDevice.DEVICE_TYPE_DUAL

fun BluetoothDevice.isBtClassic(): Boolean = type == BluetoothDevice.DEVICE_TYPE_CLASSIC
        || type == BluetoothDevice.DEVICE_TYPE_DUAL

@JvmOverloads
fun Intent.extractBluetoothScanData(
        state: WirelessState,
        connectedProfiles: List<Int>? = null
) : BluetoothScanData? {

    // With no device extra the whole result is null.
    return this.extractBluetoothDevice()?.let { bluetoothDevice ->

        val bluetoothClass = (bluetoothDevice.bluetoothClass ?: extractBluetoothClass())

        BluetoothScanData(
                device = bluetoothDevice,
                connectedProfiles = connectedProfiles,
                bluetoothClass = bluetoothClass,
                rssi = this.extractBluetoothRssi() ?: (-90).toShort(),
                state = state,
                currentTimeInMillis = System.currentTimeMillis()
        )
    }
}

/**
 * The safe cast yields null when the extra is absent or holds another Parcelable type.
 */
fun Intent.extractBluetoothDevice(): BluetoothDevice? = this.getParcelableExtra<Parcelable>(
        BluetoothDevice.EXTRA_DEVICE
) as? BluetoothDevice

/**
 * hasExtra is checked first, so an absent extra gives null rather than the -90 default.
 */
fun Intent.extractBluetoothRssi(): Short? = if (this.hasExtra(
        BluetoothDevice.EXTRA_RSSI)
) {
    this.getShortExtra(
            BluetoothDevice.EXTRA_RSSI, (-90).toShort()
    )
} else null

fun Intent.extractBluetoothClass(): BluetoothClass? = if (hasExtra(
        BluetoothDevice.EXTRA_CLASS
)) {
    getParcelableExtra(
            BluetoothDevice.EXTRA_CLASS
    )
} else null

/**
 * An absent extra gives null, while a present one is read with BOND_NONE as the default.
 */
fun Intent.extractBondState(): Int? = if (hasExtra(
        BluetoothDevice.EXTRA_BOND_STATE
)) {
    getIntExtra(
            BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE
    )
} else null
