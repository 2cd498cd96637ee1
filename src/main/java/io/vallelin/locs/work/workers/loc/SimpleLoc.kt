package io.vallelin.locs.work.workers.loc

data class SimpleLoc(val lat: Double, val lng: Double, val locAt: Long)
