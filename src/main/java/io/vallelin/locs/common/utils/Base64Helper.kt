@file:JvmName("Base64Helper")

package io.vallelin.locs.common.utils

import android.util.Base64

/** Encodes the UTF-8 bytes of a string to a Base64 string.
 * @param flag Base64 flags, NO_WRAP by default. */
fun String.encodeToBase64(flag: Int = Base64.NO_WRAP): String {
    // toByteArray uses UTF-8, and NO_WRAP omits line breaks.
    return Base64.encodeToString(this.toByteArray(),flag)
}

fun ByteArray.encodeToBase64(flag: Int = Base64.NO_WRAP): String {
    return Base64.encodeToString(this,flag)
}

/**
 * Flags must match those used to encode; malformed input throws IllegalArgumentException.
 */
fun String.decodeBase64(flag: Int = Base64.NO_WRAP): ByteArray{
    return Base64.decode(this.toByteArray(),flag)
}
