package io.vallelin.locs.common.utils

import java.util.Locale

/** Country names and ISO codes, taken from the platform's locale data. */
object WorldDataHelper {

    val instance: WorldData by lazy {
        WorldData(Locale.getISOCountries().map { code ->
            WorldData.CountryData(twoLetterCountryCode = code, name = Locale("", code).displayCountry)
        })
    }
}
