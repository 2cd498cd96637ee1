package io.vallelin.utils.inet

/** Validates textual IPv6 addresses (RFC 4291 forms: compressed "::", zone id, prefix length, IPv4 tail). */
class MyInetAddressValidator private constructor() {

    fun isValidInet6Address(inet6Address: String): Boolean {
        var parts = inet6Address.split("/")
        if (parts.size > 2 || (parts.size == 2 && (parts[1].toIntOrNull() ?: -1) !in 0..128)) return false
        parts = parts[0].split("%")
        if (parts.size > 2 || (parts.size == 2 && parts[1].isBlank())) return false
        val address = parts[0]

        val compressed = address.contains("::")
        if (compressed && address.indexOf("::") != address.lastIndexOf("::")) return false
        if ((address.startsWith(":") && !address.startsWith("::")) || (address.endsWith(":") && !address.endsWith("::"))) return false

        var octets = address.split(":").toMutableList()
        if (compressed) {
            if (address.endsWith("::")) octets.removeAt(octets.size - 1)
            if (address.startsWith("::")) octets.removeAt(0)
        }
        if (octets.size > MAX_GROUPS) return false

        var groups = 0
        var emptyOctets = 0
        octets.forEachIndexed { index, octet ->
            if (octet.isEmpty()) {
                if (++emptyOctets > 1) return false
                groups++
                return@forEachIndexed
            }
            emptyOctets = 0
            if (index == octets.size - 1 && octet.contains(".")) {
                if (!isValidInet4Address(octet)) return false
                groups += 2
                return@forEachIndexed
            }
            try {
                checkOctet(octet)
            } catch (e: InetOctetInvalidException) {
                return false
            }
            groups++
        }
        return groups <= MAX_GROUPS && (compressed || groups == MAX_GROUPS)
    }

    private fun checkOctet(octet: String) {
        if (octet.length > MAX_HEX_DIGITS) throw InetOctetInvalidException(InetOctetInvalidException.Error.MAX_HEX_DIGITS)
        val value = octet.toIntOrNull(16) ?: throw InetOctetInvalidException(InetOctetInvalidException.Error.NUMBER_FORMAT)
        if (value < 0 || value > 0xFFFF) throw InetOctetInvalidException(InetOctetInvalidException.Error.OUTSIDE_SHORT_BOUNDS)
    }

    private fun isValidInet4Address(address: String): Boolean =
            address.split(".").let { parts -> parts.size == 4 && parts.all { it.length in 1..3 && (it.toIntOrNull() ?: -1) in 0..255 } }

    companion object {
        private const val MAX_GROUPS = 8
        private const val MAX_HEX_DIGITS = 4
        private val INSTANCE = MyInetAddressValidator()

        @JvmStatic
        fun getInstance(): MyInetAddressValidator = INSTANCE
    }
}
