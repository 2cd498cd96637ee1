package io.vallelin.networkmodule.network.optant

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.OptChoiceResult
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType
import io.vallelin.networkmodule.utils.EncoderHelper
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * ----------------------------------------------------------
 * [OptantsRepository] calling [optantsApi]; the EU country codes are
 * cached for [NetworkSettings.daysRefreshEUCountries] days
 * ----------------------------------------------------------
 */
open class OptantsRepositoryImpl(context: Context,
                                 override val optantsApi: OptantsApi,
                                 val sharedPreferences: SharedPreferences,
                                 val encoderHelper: EncoderHelper,
                                 val gson: Gson,
                                 val networkSettings: NetworkSettings) : OptantsRepository {

    override fun getObservableCountryCodes(): Observable<Set<String>> = getObservableCountryCodes(optantsApi)

    override fun getObservableCountryCodes(optantsApi: OptantsApi): Observable<Set<String>> {
        val lastSaved = sharedPreferences.getLong(KEY_LAST_SAVED, 0L)
        val cached = sharedPreferences.getStringSet(KEY_EU_COUNTRIES, null)
        if (cached != null && System.currentTimeMillis() - lastSaved < TimeUnit.DAYS.toMillis(networkSettings.daysRefreshEUCountries.toLong())) {
            return Observable.just(cached.toSet())
        }
        return optantsApi.getCountryCodes()
                .map { json -> json.getAsJsonArray(COUNTRY_CODES).map { it.asString }.toSet() }
                .doOnNext { codes ->
                    sharedPreferences.edit()
                            .putStringSet(KEY_EU_COUNTRIES, codes)
                            .putLong(KEY_LAST_SAVED, System.currentTimeMillis())
                            .apply()
                }
    }

    override fun getObservablePolicy(advertiserId: String): Observable<Policy> = getObservablePolicy(optantsApi, advertiserId)

    override fun getObservablePolicy(optantsApi: OptantsApi, advertiserId: String): Observable<Policy> =
            optantsApi.getConsentedStatus(advertiserId)
                    .map { body -> Policy(body.consented, body.policies.orEmpty().toSet()) }

    override fun sendObservableOptInChoice(consented: Boolean,
                                           advertiserId: String,
                                           countryCode: String?,
                                           policyTypes: Set<PolicyType>): Observable<OptChoiceResult> =
            sendObservableOptInChoice(optantsApi, consented, advertiserId, countryCode, policyTypes)

    override fun sendObservableOptInChoice(optantsApi: OptantsApi,
                                           consented: Boolean,
                                           advertiserId: String,
                                           countryCode: String?,
                                           policyTypes: Set<PolicyType>): Observable<OptChoiceResult> {
        val choice = mapOf(
                "advertising_id" to advertiserId,
                "consented" to consented,
                "country_code" to countryCode,
                "policies" to policyTypes)
        return optantsApi.sendOptInChoice(EncEventBody(encoderHelper.encode(choice)))
                .map { response -> OptChoiceResult(response.isSuccessful, response.code()) }
    }

    companion object {
        const val COUNTRY_CODES = "country_codes"
    }
}
