package io.vallelin.btparsing.ble.advertising.beacon.altbeacon

import io.vallelin.btparsing.ble.advertising.ADStructure

/** AltBeacon: manufacturer data with the BE AC beacon code. */
class AltBeacon(macAddress: String, rssi: Int, type: Int, data: ByteArray) : ADStructure(macAddress, rssi, type, data)
