/*
 * Finds a country code for the device. It first reverse geocodes a location and, failing that,
 * reads the SIM, the network and the default locale in that order. getCountryCode chains the two
 * and never returns null, but it can return an empty string when every source is empty.
 */
@file:JvmName("CountryUtils")

package io.vallelin.locs.common.utils

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.telephony.TelephonyManager

import io.vallelin.utils.logging.XLog

import java.io.IOException
import java.util.Locale

fun getCountryCodeFromTelephony(context: Context): String {
    // Get telephony manager
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    tm?.run {

        return listOf(
                simCountryIso,
                networkCountryIso,
                Locale.getDefault().country
        ).filter {
            // Takes the first non-empty source; for example, with no SIM value and network fr, it
            // returns fr, with case left as given.
            !it.isNullOrEmpty() && it.isNotEmpty()
        }.firstOrNull() ?: ""

    } ?: return ""
}

fun getCountryCodeFromLocationWithGeoCoder(context: Context, location: Location?): String? {
    if (location == null || !Geocoder.isPresent()) {
        return null
    }

    return try {


        val result = Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)

        result.firstOrNull()?.run {

            var cc = countryCode
            if (cc == null) {
                // fall back to matching the country name
                val countryName = countryName
                // Asks WorldDataHelper to match the address country name to a two-letter code.
                cc = WorldDataHelper.instance.getTwoLetterCountryCodeIfMatches(countryName)
            }

            countryCode = cc

            // Any code that is not exactly two characters is rejected as null.
            if (cc != null && cc.length == 2) {
                cc // return two letter country code
            } else null

        }

    } catch (ex: IOException) {
        // Our best bet so far is the telephony manager
        XLog.w(ex)
        null
    }
}

fun getCountryCode(context: Context, location: Location?): String{
    // Only the telephony result is upper-cased; the geocoder code is returned as given.
    return getCountryCodeFromLocationWithGeoCoder(context, location) ?: getCountryCodeFromTelephony(context).toUpperCase()
}
