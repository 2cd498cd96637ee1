package io.vallelin.btparsing.ble.advertising.beacon

enum class BeaconType {
    IBEACON, EDDYSTONE_TLM, EDDYSTONE_UID, EDDYSTONE_URL, EDDYSTONE_EID, ALT_BEACON
}
