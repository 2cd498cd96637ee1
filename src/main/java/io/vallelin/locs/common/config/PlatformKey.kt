/*
 * Holds one optional key string for the Android platform.
 */
package io.vallelin.locs.common.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Read from the JSON field "android"; it defaults to null.
 */
data class PlatformKey(@SerializedName("android") var android: String? = null): Serializable
