/*
 * Holds mutable location-update settings with defaults, each field bound to a fixed JSON name for
 * Gson, while the companion repeats some of those names as constants.
 */
package io.vallelin.locs.common.config

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class InMemConfig(
    @SerializedName("priority")
    var priority: Int = 105,
    @SerializedName("locUpdatesEnabled")
    var locUpdatesEnabled: Boolean = false,
    @SerializedName("interval")
    var interval: Long = TimeUnit.MINUTES.toMillis(30),
    @SerializedName("fastestInterval")
    var fastestInterval: Long = TimeUnit.MINUTES.toMillis(2),
    @SerializedName("smallestDisplacement")
    var smallestDisplacement: Float = 5.0f,
    @SerializedName("numUpdates")
    var numUpdates: Int = 300,
    @SerializedName("maxDailyLocs")
    var maxDailyLocs: Int = 300
) {
    companion object {
        const val LOC_UPDATES_ENABLED_KEY = "locUpdatesEnabled"
        const val PRIORITY_KEY = "priority"
        const val MAX_DAILY_LOCS_KEY = "maxDailyLocs"
        
        const val DISABLED_DAILY_LOCS = -1
    }
}
