package io.vallelin.locs.work

/** Limits how often a work event may run. */
interface WorkEventEnforcer {
    val enforcementWorkEvent: String
    val enforcementDuration: Long
}
