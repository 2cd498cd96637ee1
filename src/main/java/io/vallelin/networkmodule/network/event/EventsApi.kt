package io.vallelin.networkmodule.network.event

/** Event endpoints (none are called yet). */
interface EventsApi
