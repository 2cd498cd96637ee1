package io.vallelin.wireless.status

enum class WirelessState {
    DISCOVERED,
    PAIRED,
    CONNECTED_AUDIO,
    CONNECTED,
    DISCONNECTED
}
