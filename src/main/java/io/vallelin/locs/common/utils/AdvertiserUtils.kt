/*
 * Fetches the Google advertising ID and keeps the last good one in shared preferences under one
 * key, so callers still get an ID when the live lookup fails or returns blank. It also reports the
 * limit-ad-tracking flag. The library lookup can block, so these calls belong off the main thread.
 */
@file:JvmName("AdvertiserUtils")

package io.vallelin.locs.common.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.vallelin.locs.common.storage.provideCustomSharedPrefs
import io.vallelin.utils.logging.XLog

fun getGoogleAdvertisingId(context: Context,
                           sharedPreferences: SharedPreferences = provideCustomSharedPrefs(context)

): String? {

    var gaid: String? = null

    try {

        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

        gaid = advertisingIdInfo?.id

        // A non-blank live ID refreshes the cache. A null or whitespace-only ID falls back to the
        // cached value, which may itself be null.
        if (isGoogleIdEligible(gaid)) {
            cacheGaid(sharedPreferences, gaid!!)
        } else {
            gaid = retrieveCachedGaid(sharedPreferences)
        }

    } catch (throwable: Throwable) {
        XLog.w(throwable)

        // If the failure came after a live ID was read, such as while caching it, that live ID is
        // kept instead of the cached one.
        if (gaid == null) {
            gaid = retrieveCachedGaid(sharedPreferences)
        }
    }

    return gaid
}

/**
 * Writes synchronously with commit by default; pass commit = false to write in the background with
 * apply.
 */
fun cacheGaid(sharedPreferences: SharedPreferences, advertisingId: String,
                      commit: Boolean = true) {

    val editor = sharedPreferences.edit().putString("x.adid.key", advertisingId)

    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}

fun retrieveCachedGaid(sharedPreferences: SharedPreferences): String? {
    return sharedPreferences.getString("x.adid.key", null)
}


fun isLimitAdTrackingEnabled(context: Context) : Boolean{
    var advertisingInfo: AdvertisingIdClient.Info? = null
    try {
        advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
    } catch (e1 : Throwable) {
        XLog.w(e1)
    }
    // Returns false both when the lookup throws and when tracking is not limited, so callers
    // cannot tell the two apart.
    return advertisingInfo != null && advertisingInfo.isLimitAdTrackingEnabled
}


fun isGoogleIdEligible(id: String?) = !id.isNullOrBlank()
