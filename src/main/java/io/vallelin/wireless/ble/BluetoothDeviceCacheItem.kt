/*
 * Groups an integer profile and state with a last-update timestamp.
 */
package io.vallelin.wireless.ble

data class BluetoothDeviceCacheItem(

    val profile: Int,

    val state: Int,

    val lastUpdate: Long

)
