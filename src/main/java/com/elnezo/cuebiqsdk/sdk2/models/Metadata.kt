/*
 * Holds device status values; every field except debugMode defaults to null, so callers can set
 * only the values they know.
 */
package com.elnezo.cuebiqsdk.sdk2.models

import java.util.Date

data class Metadata(
        val lastSeen: Date? = null,
        val debugMode: Boolean,
        val batteryLevel: Float? = null,
        val dataConnectionType: String? = null,
        val isRoaming: Boolean? = null,
        val isInBackground: Boolean? = null,
        val ipAddress: IpAddress? = null
)
