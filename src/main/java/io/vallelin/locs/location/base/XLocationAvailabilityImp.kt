package io.vallelin.locs.location.base

data class XLocationAvailabilityImp(val isLocationAvailable: Boolean)
