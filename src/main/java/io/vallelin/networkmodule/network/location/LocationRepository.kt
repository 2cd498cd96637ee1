package io.vallelin.networkmodule.network.location

/** Sends collected locations (no sender is written yet). */
class LocationRepository
