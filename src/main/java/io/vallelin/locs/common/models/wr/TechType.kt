/*
 * Lists the wireless technologies wifi, ble and bluetooth, and is serializable so values can be
 * passed around.
 */
package io.vallelin.locs.common.models.wr

import java.io.Serializable

enum class TechType: Serializable{
    wifi,
    ble,
    bluetooth
}
