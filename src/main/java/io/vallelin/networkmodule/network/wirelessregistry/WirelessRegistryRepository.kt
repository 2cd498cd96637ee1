package io.vallelin.networkmodule.network.wirelessregistry

/** Sends wireless-registry scans (no sender is written yet). */
class WirelessRegistryRepository
