/*
 * Tracks time elapsed since a start stamp against a limit that is converted to milliseconds once.
 */
package io.vallelin.locs.common.utils

import java.util.concurrent.TimeUnit

internal class MaxTimeHelper(val startTime: Long = System.currentTimeMillis(),
                             val maxFrequency: Long,
                             val timeUnitType: TimeUnit) {


    val maxFrequencyMillis =
            TimeUnit.MILLISECONDS.convert(maxFrequency, timeUnitType)


    @JvmOverloads
    fun isOverMaxTime(currentTime: Long = System.currentTimeMillis()): Boolean {

        // A zero start counts as already expired. Otherwise, with a 5-minute limit (300000 ms), an
        // elapsed 300000 ms is still within it and 300001 ms is over.
        return startTime == 0L || (currentTime - startTime) > maxFrequencyMillis

    }

    @JvmOverloads
    fun isNotOverMaxTime(currentTime: Long = System.currentTimeMillis()): Boolean {

        return !isOverMaxTime(currentTime)

    }

    @JvmOverloads
    fun duration(currentTime: Long = System.currentTimeMillis()): Long {
        return currentTime - startTime
    }

}
