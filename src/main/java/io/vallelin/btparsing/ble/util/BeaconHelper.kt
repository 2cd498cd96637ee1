package io.vallelin.btparsing.ble.util

import io.vallelin.btparsing.ble.advertising.ADPayloadParser
import io.vallelin.btparsing.ble.advertising.ADStructure
import io.vallelin.btparsing.ble.advertising.beacon.BeaconType
import io.vallelin.btparsing.ble.advertising.beacon.altbeacon.AltBeacon
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneEID
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneTLM
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneUID
import io.vallelin.btparsing.ble.advertising.beacon.eddystone.EddystoneURL
import io.vallelin.btparsing.ble.advertising.beacon.ibeacon.IBeacon

object BeaconHelper {

    /**
     *
     * Extract the beacon type from the byteArray
     *
     * @param scanRecordByteArray scan record byte array of the ble device found
     * @return beacon type
     */
    @JvmStatic
    fun getBeaconType(
        scanRecordByteArray: ByteArray,
        adPayloadParser: ADPayloadParser = ADPayloadParser.getInstance(),
        macAddress: String = "",
        rssi: Int = -90
    ): BeaconType? {

        // The address and signal strength only feed the parser; the defaults let callers classify
        // raw scan bytes without them.
        val adStructList = adPayloadParser.parse(macAddress, rssi,  scanRecordByteArray)
        val beaconTypes: MutableList<BeaconType> = mutableListOf()

        for (ad in adStructList) {
            ad.beaconType?.let {beaconTypes.add(it) }
        }

        // Several structures may carry a type. Only the first one in parse order is returned, and
        // null if none does or the list is empty.
        return beaconTypes.firstOrNull()
    }

    /**
     *
     * Extract the beacon type from the ADStructure
     *
     * @param adStructure instance of the ADStructure from the ad structure list
     * @return beacon type
     */
    @JvmStatic
    fun getBeaconType(adStructure: ADStructure): BeaconType?
            = when {
        // The first matching check wins, so a class that extends another listed one must come
        // before it.
        adStructure is IBeacon -> BeaconType.IBEACON
        adStructure is EddystoneTLM -> BeaconType.EDDYSTONE_TLM
        adStructure is EddystoneUID -> BeaconType.EDDYSTONE_UID
        adStructure is EddystoneURL -> BeaconType.EDDYSTONE_URL
        adStructure is EddystoneEID -> BeaconType.EDDYSTONE_EID
        adStructure is AltBeacon -> BeaconType.ALT_BEACON
        else -> null
    }

}
