/*
 * Bundles advertising ID, collection, location, coverage and regulation consent state into one
 * value.
 */
package com.elnezo.cuebiqsdk.sdk2.models

data class Consent(
    val gaid: GAID,
    val collection: Collection,
    val location: Location,
    val coverage: Coverage,
    val regulation: Regulation
)
