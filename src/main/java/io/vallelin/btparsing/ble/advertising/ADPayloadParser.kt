package io.vallelin.btparsing.ble.advertising

import io.vallelin.btparsing.ble.advertising.beacon.altbeacon.AltBeacon
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneEID
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneTLM
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneUID
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneURL
import io.vallelin.btparsing.ble.advertising.beacon.ibeacon.IBeacon

/** Splits a BLE advertising payload into its AD structures, recognising iBeacon, AltBeacon and Eddystone frames. */
class ADPayloadParser {

    fun parse(macAddress: String, rssi: Int, payload: ByteArray): List<ADStructure> {
        val structures = mutableListOf<ADStructure>()
        var i = 0
        while (i < payload.size) {
            val length = payload[i].toInt() and 0xFF
            if (length == 0 || i + length >= payload.size) break
            val type = payload[i + 1].toInt() and 0xFF
            structures.add(build(macAddress, rssi, type, payload.copyOfRange(i + 2, i + 1 + length)))
            i += length + 1
        }
        return structures
    }

    private fun build(mac: String, rssi: Int, type: Int, data: ByteArray): ADStructure {
        fun u8(index: Int) = data[index].toInt() and 0xFF
        return when {
            type == MANUFACTURER_SPECIFIC && data.size >= 25 && u8(0) == 0x4C && u8(1) == 0x00 && u8(2) == 0x02 && u8(3) == 0x15 ->
                IBeacon(mac, rssi, type, data)
            type == MANUFACTURER_SPECIFIC && data.size >= 26 && u8(2) == 0xBE && u8(3) == 0xAC ->
                AltBeacon(mac, rssi, type, data)
            type == SERVICE_DATA_16 && data.size >= 3 && u8(0) == 0xAA && u8(1) == 0xFE -> when (u8(2)) {
                0x00 -> EddystoneUID(mac, rssi, type, data)
                0x10 -> EddystoneURL(mac, rssi, type, data)
                0x20 -> EddystoneTLM(mac, rssi, type, data)
                0x30 -> EddystoneEID(mac, rssi, type, data)
                else -> ADStructure(mac, rssi, type, data)
            }
            else -> ADStructure(mac, rssi, type, data)
        }
    }

    companion object {
        private const val SERVICE_DATA_16 = 0x16
        private const val MANUFACTURER_SPECIFIC = 0xFF

        private val INSTANCE = ADPayloadParser()

        @JvmStatic
        fun getInstance(): ADPayloadParser = INSTANCE
    }
}
