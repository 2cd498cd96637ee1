/*
 * Groups optional read, write and connect timeouts that share one TimeUnit, which defaults to
 * seconds.
 */
package io.vallelin.xlog.data

import java.util.concurrent.TimeUnit

data class TimeoutSettings(
        val readTimeout: Long? = null,
        val writeTimeout: Long? = null,
        val connectTimeout: Long? = null,
        val timeUnit: TimeUnit = TimeUnit.SECONDS
)
