/*
 * Info pairs a capture timestamp with a category and metadata, and merges newer acquisitions into
 * itself. updateInfo accepts only acquisitions not older than lastSeen (or timestamp), then merges
 * categories through getNewCategory and getBestAccuracy. For metadata it prefers non-null incoming
 * fields. The other public methods are read-only queries on the current state.
 */
package com.elnezo.cuebiqsdk.sdk2.models

import com.elnezo.cuebiqsdk.sdk2.extension.zip
import java.util.Date

data class Info(
    val timestamp: Date,
    val category: Category,
    val metadata : Metadata
) {
    /**
     * Once updateInfo sets lastSeen, it replaces the original timestamp as the freshness
     * reference.
     */
    fun getLastUpdateTime() = metadata.lastSeen ?: timestamp

    /**
     * The lower accuracy wins only when both fixes share the same coordinates: at the same point,
     * 20 vs 5 gives 5, while at different points the last value, 20, is kept.
     */
    private fun getBestAccuracy(lastInfoLocation: Category.Location, acquiredInfoLocation: Category.Location): Float {
        return if (lastInfoLocation.coordinates == acquiredInfoLocation.coordinates &&
            acquiredInfoLocation.accuracy < lastInfoLocation.accuracy
        ) {
            acquiredInfoLocation.accuracy
        } else {
            lastInfoLocation.accuracy
        }
    }

    /**
     * When zip yields null, the current category is returned unchanged. Otherwise the stored
     * location is kept with the better accuracy, and events from an acquired Both are carried into
     * the result.
     */
    private fun getNewCategory(acquiredInfoCategory: Category) = getLocation(category).zip(getLocation(acquiredInfoCategory))?.let { (lastInfoLocation, acquiredInfoLocation) ->

        val bestAccuracy = getBestAccuracy(lastInfoLocation, acquiredInfoLocation)

        if(acquiredInfoCategory is Category.Both && category is Category.Location) {
            Category.Both(
                lastInfoLocation.copy(accuracy = bestAccuracy),
                (acquiredInfoCategory as Category.Both).event
            )
        } else if(acquiredInfoCategory is Category.Both && category is Category.Both) {
            // addAll mutates the current category's event collection, so this Info's own category
            // also sees the appended events.
            category.event.addAll(acquiredInfoCategory.event)
            Category.Both(
                lastInfoLocation.copy(accuracy = bestAccuracy),
                (category as Category.Both).event
            )
        } else {
            when(category) {
                is Category.Both -> category.copy(location = category.location.copy(accuracy = bestAccuracy))
                is Category.Location -> category.copy(accuracy = bestAccuracy)
                is Category.Event -> category
            }
        }
    } ?: category

    fun hasIpAddress(): Boolean = metadata.ipAddress?.ip?.isNotEmpty() ?: false

    fun hasLocation(): Boolean {
        return when (category) {
            is Category.Location -> true
            is Category.Both -> true
            else -> false
        }
    }

    fun isInfoNear(coordinates: Coordinates, thresholdMeters: Int): Boolean =
        getLocation(category)?.coordinates?.let {
            coordinates.distance(it) <= thresholdMeters
        } ?: false

    /**
     * Equal timestamps still update. With lastSeen 1000, an acquisition at 900 returns this, while
     * one at 1000 sets lastSeen to 1000. The copy keeps the original timestamp.
     */
    fun updateInfo(acquiredInfo: Info): Info {
        // Check if needs to be updated
        if (acquiredInfo.timestamp.time >= getLastUpdateTime().time) {
            return copy(
                category = getNewCategory(acquiredInfo.category),
                metadata = metadata.copy(
                    lastSeen = acquiredInfo.timestamp,
                    batteryLevel = acquiredInfo.metadata.batteryLevel ?: metadata.batteryLevel,
                    dataConnectionType = acquiredInfo.metadata.dataConnectionType ?: metadata.dataConnectionType,
                    isRoaming = acquiredInfo.metadata.isRoaming ?: metadata.isRoaming,
                    isInBackground = acquiredInfo.metadata.isInBackground ?: metadata.isInBackground,
                    ipAddress = acquiredInfo.metadata.ipAddress ?: metadata.ipAddress
                )
            )
        }

        // There is no part that requires to be updated
        // Returning the same object
        return this
    }
}
