package io.vallelin.locs.location.base

interface XLocationCallback {

    fun onLocationResult(xLocationResult: XLocationResultImp)

    fun onLocationAvailability(xLocationAvailability: XLocationAvailabilityImp)
}
