/*
 * Holds country records mapped from JSON keys by Gson and finds a country's two-letter code by its
 * name.
 */
package io.vallelin.locs.common.utils

import com.google.gson.annotations.SerializedName

data class WorldData(
    val countryDataList: List<CountryData> = listOf()
) {
    data class CountryData(
        @SerializedName("alpha-2")
        val twoLetterCountryCode: String? = "",
        @SerializedName("country-code")
        val countryCodeInteger: String? = "",
        @SerializedName("name")
        val name: String? = ""
    )

    /**
     * The first exact, case-sensitive name match wins; the result is null if no name matches or
     * that entry's code is null.
     */
    fun getTwoLetterCountryCodeIfMatches(countryName: String): String?{
        val countryData = countryDataList.find{
            it.name == countryName
        }

        return countryData?.twoLetterCountryCode?.toUpperCase()
    }
}
