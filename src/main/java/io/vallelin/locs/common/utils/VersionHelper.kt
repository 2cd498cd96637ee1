/*
 * Lazily caches the SDK version string using double-checked locking on a volatile field.
 */
package io.vallelin.locs.common.utils

import kotlin.jvm.JvmStatic

object VersionHelper {

    @Volatile
    private var SDK_VERSION: String? = null

    @JvmStatic
    fun sdkVersion(): String? {
        if (SDK_VERSION == null) {
            synchronized(this) {
                // A null result stays uncached, so each later call tries again.
                if (SDK_VERSION == null)
                    SDK_VERSION = getFullSdkVersion()
                return SDK_VERSION
            }
        }

        return SDK_VERSION
    }


}
