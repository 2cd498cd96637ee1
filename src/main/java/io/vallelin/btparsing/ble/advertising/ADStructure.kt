package io.vallelin.btparsing.ble.advertising

import io.vallelin.btparsing.ble.advertising.beacon.BeaconType
import io.vallelin.btparsing.ble.util.BeaconHelper

/** One AD structure (length, type, data) of a BLE advertising payload, seen from [macAddress] at [rssi]. */
open class ADStructure(val macAddress: String, val rssi: Int, val type: Int, val data: ByteArray) {

    val beaconType: BeaconType?
        get() = BeaconHelper.getBeaconType(this)
}
