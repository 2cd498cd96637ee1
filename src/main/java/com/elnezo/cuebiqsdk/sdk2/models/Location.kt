/*
 * Represents location permission as a closed set of states: granted with a usage kind, not
 * requested, or denied.
 */
package com.elnezo.cuebiqsdk.sdk2.models

sealed class Location {

    data class Granted(val usageType: LocationUsageType) : Location()
    object NotRequested : Location()
    object Denied : Location()

    sealed class LocationUsageType {
        object Always : LocationUsageType()
        data class WhenInUse(val shouldRequestAlways: Boolean) : LocationUsageType()
    }

}
