package io.vallelin.locs.work.settings

import java.util.concurrent.TimeUnit

/**
 * Presets regarding location gathering.
 *
 * @property sendDataIntervalMillis is the interval in ms for sending gathered data.
 * @property sendDataMaxRuntimeSeconds is the maximum allowed number of seconds for sending
 * gathered data.
 * @property locQueryLimit is the limit of the query for fetching gathered locations to send.
 * @property includeBtClasses is a boolean representative of whether bluetooth classes should be
 * included or not.
 * @property shouldSendWithTechSignals is a boolean representative of whether tech signals
 * should be sent along or not.
 * @property addScanRecord is a boolean representative of whether or not scanRecord data retrieved
 * from a Bluetooth LE scan should be included in the payload.
 * @property techQueryLimit is the limit for the query for fetching gathered Bluetooth LE
 * devices to send.
 * @property maxAgeCleanupMillis is the max age in ms for stored entities before being cleaned up.
 * @property includeState is a boolean representative of whether state should be made a part of the
 * location JSON or not.
 */
data class LocWorkSettings(val sendDataIntervalMillis: Long,
                           val sendDataMaxRuntimeSeconds: Long,
                           val locQueryLimit: Int,
                           val includeBtClasses: Boolean,
                           val shouldSendWithTechSignals: Boolean,
                           val addScanRecord: Boolean,
                           val techQueryLimit: Int,
                           val maxAgeCleanupMillis: Long = TimeUnit.DAYS.toMillis(7),
                           val includeState: Boolean)
