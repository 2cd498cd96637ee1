package io.vallelin.btparsing.ble.advertising.beacon.ibeacon

import io.vallelin.btparsing.ble.advertising.ADStructure

/** Apple iBeacon: manufacturer data 4C 00 02 15, UUID, major, minor, tx power. */
class IBeacon(macAddress: String, rssi: Int, type: Int, data: ByteArray) : ADStructure(macAddress, rssi, type, data)
