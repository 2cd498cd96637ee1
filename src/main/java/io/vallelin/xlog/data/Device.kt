/*
 * Plain value holder for device details, each field having a default.
 */
package io.vallelin.xlog.data

data class Device(
        val sdk: Int = 0,
        val device: String = "",
        val model: String = "",
        val manufacturer: String = "",
        val os: String = ""
)
