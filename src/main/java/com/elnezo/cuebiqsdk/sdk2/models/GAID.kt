package com.elnezo.cuebiqsdk.sdk2.models

/**
 * App Google Advertising IDentifier.
 */
data class GAID(
    /** The Google advertising identifier string */
    val gaid: String,
    /** The status of the Google advertising identifier */
    val status: Status
) {
    /**
     * The identifier string is non-null even when the status is DISABLED.
     */
    enum class Status {
        ENABLED,

        DISABLED
    }
}
