package io.vallelin.networkmodule.network.ipv4

/** The public IPv4 lookup (none of its calls are made yet). */
interface Ipv4Api
