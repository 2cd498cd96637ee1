/*
 * Converts since-boot timestamps in micro- or nanoseconds into Unix milliseconds.
 */
@file:JvmName("WirelessUtilsKt")

package io.vallelin.wireless.utils

import android.os.SystemClock

import java.util.concurrent.TimeUnit

fun convertTimestampMicroSinceBootToUnixMillis(timestampMicroSeconds: Long): Long {

    return convertTimestampSinceBootToUnixMillis(timestampMicroSeconds, TimeUnit.MICROSECONDS)
}

fun convertTimestampNanoSinceBootToUnixMillis(timestampNanoSeconds: Long): Long {

    return convertTimestampSinceBootToUnixMillis(timestampNanoSeconds, TimeUnit.NANOSECONDS)
}

fun convertTimestampSinceBootToUnixMillis(timestamp: Long, timeUnit: TimeUnit): Long {

    // Adds the elapsed part to the boot's wall-clock time; for example, now 5,000 ms, uptime 2,000
    // ms and 1,000,000 µs give 4,000 ms.
    return System.currentTimeMillis() - SystemClock.elapsedRealtime() + timeUnit.toMillis(timestamp)
}
