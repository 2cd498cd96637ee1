/*
 * Groups an info list, an auth and a device, where only infoList can be reassigned.
 */
package com.elnezo.cuebiqsdk.sdk2.models

data class Buffer(
    var infoList: InfoList,
    val auth: Auth,
    val device: Device
)
