package io.vallelin.locs.common.utils

import io.vallelin.utils.inet.MyInetAddressValidator
import io.vallelin.utils.logging.XLog
import java.net.NetworkInterface
import java.util.Locale

object Ipv6Utils {

    @Volatile
    private var ipv6: String? = null


    /**
     * Returns the first valid non-loopback IPv6 address of this device, or `null`.
     * Blocks the caller while the network interfaces are enumerated.
     */
    fun retrieveIpv6Address(): String? {

        return try {

            // Addresses are upper-cased and stripped of any %zone suffix before validation, and
            // the first one that passes wins.
            NetworkInterface.getNetworkInterfaces().toList()
                    .map { it.inetAddresses.toList() }
                    .flatMap { it }
                    .filter { !it.isLoopbackAddress }
                    .map { it.hostAddress.toUpperCase(Locale.getDefault()) }
                    .map { it.substringBefore("%") }
                    .firstOrNull { isIpv6Valid(it) }
        } catch (throwable: Throwable) {
            // Any failure during enumeration is logged and treated as no address.
            XLog.w(throwable)
            null
        }
    }

    fun isIpv6Valid(ipv6Address: String?): Boolean {
        // Null input counts as invalid.
        return ipv6Address?.let { MyInetAddressValidator
                .getInstance().isValidInet6Address(it) } ?: false

    }


    /**
     * Thread-safe getter via double-checked locking.
     *
     * @param forceRefresh If set to `true` (default: `false`) we will ignore the current
     *   instance value and reinitialize accordingly, which is an expensive IO
     *   operation. The reinitialized value is then assigned as the new instance value
     *   and then returned.
     * @return The internal instance var or set the var for the first time.
     */
    fun ipv6Address(forceRefresh: Boolean = false): String? {
        // A forced refresh always re-enumerates and stores the result, even when it is null.
        return if (forceRefresh) {
            ipv6 = initialize()
            ipv6
        } else {
            // A null result is never cached, so later calls repeat the enumeration until an
            // address is found.
            if (ipv6 == null) {
                synchronized (this) {
                    if (ipv6 == null)
                        ipv6 = initialize()
                    return ipv6
                }
            }
            return ipv6
        }
    }

    private fun initialize(): String? {
        return retrieveIpv6Address()
    }

}
