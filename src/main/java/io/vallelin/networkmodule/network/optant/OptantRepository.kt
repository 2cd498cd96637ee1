package io.vallelin.networkmodule.network.optant

/**
 * @property KEY_EU_COUNTRIES [SharedPreferences] key for the EU country codes
 * @property KEY_LAST_SAVED [SharedPreferences] key for the last saved marker
 */
const val KEY_EU_COUNTRIES = "key:eu_countries"
const val KEY_LAST_SAVED = "key:last_saved"

/**
 * Package-level log tag, taken from OptantsRepositoryImpl's simple class name.
 */
val TAG: String = OptantsRepositoryImpl::class.java.simpleName
