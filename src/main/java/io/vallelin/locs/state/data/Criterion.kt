/*
 * Groups place, time window, signal states and activity into one value.
 */
package io.vallelin.locs.state.data

data class Criterion(
        val geoCircle: GeoCircle,
        val timeWindow: TimeWindow,
        val signalStates: SignalStates,
        val activityRecog: ActivityRecog)
