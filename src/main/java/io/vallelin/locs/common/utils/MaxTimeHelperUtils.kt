/*
 * Provides stateless versions of the elapsed-time check, taking either a unit-converted limit or
 * raw milliseconds.
 */
@file:JvmName("MaxTimeHelperKt")

package io.vallelin.locs.common.utils

import java.util.concurrent.TimeUnit

internal fun isOverMaxTime(startTime: Long, maxFrequency: Long, timeUnitType: TimeUnit,
                  currentTime: Long = System.currentTimeMillis()): Boolean {

    val maxFrequencyMillis =
            TimeUnit.MILLISECONDS.convert(maxFrequency, timeUnitType)

    // Unlike MaxTimeHelper, a zero start gets no special case here, and the difference must
    // strictly exceed the limit.
    return (currentTime - startTime) > maxFrequencyMillis

}

internal fun isOverMaxTime(startTime: Long, maxFrequencyMillis: Long,
                  currentTime: Long = System.currentTimeMillis()): Boolean {

    return (currentTime - startTime) > maxFrequencyMillis

}
