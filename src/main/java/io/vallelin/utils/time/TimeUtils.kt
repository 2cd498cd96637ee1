/*
 * Converts timestamps counted from device boot into Unix epoch milliseconds. The boot moment is
 * estimated as current wall-clock time minus elapsed realtime. The micro and nano variants pass
 * the matching TimeUnit to the general converter.
 */
package io.vallelin.utils.time

import android.os.SystemClock

import java.util.concurrent.TimeUnit

 fun convertTimestampMicroSinceBootToUnixMillis(timestampMicroSeconds: Long): Long {

     return convertTimestampSinceBootToUnixMillis(timestampMicroSeconds, TimeUnit.MICROSECONDS)

}
 fun convertTimestampNanoSinceBootToUnixMillis(timestampNanoSeconds: Long): Long {

     return convertTimestampSinceBootToUnixMillis(timestampNanoSeconds, TimeUnit.NANOSECONDS)

}

 // Wall-clock boot time in millis plus the timestamp's offset since boot.
 fun convertTimestampSinceBootToUnixMillis(timestamp: Long, timeUnit: TimeUnit): Long {

     // For example, at wall clock 1,000,000 ms and 400,000 ms since boot, boot is at 600,000, so
     // 50,000,000 µs becomes 650,000.
     return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) + timeUnit.toMillis(timestamp)

}

 fun convertTimestampNanoToUnixTimeInMillis(timestamp: Long): Long {
    return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) + TimeUnit.MICROSECONDS.toMillis(timestamp)
}
