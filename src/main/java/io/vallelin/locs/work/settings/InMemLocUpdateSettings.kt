package io.vallelin.locs.work.settings

import io.vallelin.locs.location.base.XLocationRequest

/**
 * Settings for in-memory location updates.
 */
data class InMemLocUpdateSettings(val locUpdatesEnabled: Boolean,
                                  val maxDailyLocs: Int,
                                  val xLocationRequest: XLocationRequest)
