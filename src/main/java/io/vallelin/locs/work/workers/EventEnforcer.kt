package io.vallelin.locs.work.workers

import android.content.SharedPreferences
import io.vallelin.locs.work.WorkEventEnforcer

/** A [WorkEventEnforcer] whose last run times live in [sharedPreferences]. */
data class EventEnforcer(override val enforcementWorkEvent: String,
                         val sharedPreferences: SharedPreferences,
                         override val enforcementDuration: Long) : WorkEventEnforcer
