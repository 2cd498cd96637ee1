package io.vallelin.networkmodule.network.beacon

/** Beacon endpoints (none are called yet). */
interface BeaconsApi
