package io.vallelin.locs.models

import java.util.concurrent.TimeUnit

/**
 * @property duration [Long]
 * @property timeUnit [TimeUnit]
 */
data class Duration(override val duration: Long, override val timeUnit: TimeUnit) : IDuration
