package io.vallelin.networkmodule.network.optant

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.OptChoiceResult
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType
import io.vallelin.networkmodule.utils.EncoderHelper
import io.vallelin.networkmodule.utils.ObservableHelperContract
import io.vallelin.networkmodule.utils.doLegacyFallback
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * ----------------------------------------------------------
 * [OptantsRepository] used as a wrapper for doing legacy fall back
 * observable calls
 * ----------------------------------------------------------
 */
internal class OptantsLegacyRepositoryImpl(context: Context,
                                           optantsApi: OptantsApi,
                                           val legacyOptantsApi: OptantsApi?,
                                           sharedPreferences: SharedPreferences,
                                           encoderHelper: EncoderHelper,
                                           gson: Gson,
                                           networkSettings: NetworkSettings,
                                           val observeOnScheduler: Scheduler = Schedulers.newThread(),
                                           val subscribeOnScheduler: Scheduler = Schedulers.newThread(),
                                           @Volatile var observableHelperContract: ObservableHelperContract? = null
) : OptantsRepositoryImpl(context, optantsApi, sharedPreferences, encoderHelper, gson, networkSettings) {


    /**
     * @return observable of country codes, retrieving primary api use by default
     */
    override fun getObservableCountryCodes(): Observable<Set<String>> {
        // Primary api first. The lambda only supplies the alternative call; doLegacyFallback
        // decides when to use it. observableHelperContract is read once, when this chain is built,
        // so a later change to it does not affect observables already returned. The default
        // schedulers start a new thread for each use.
        return super.getObservableCountryCodes(optantsApi)
                .doLegacyFallback(observeOnScheduler,
                        subscribeOnScheduler,
                        observableHelperContract) {
                    // Yields null when no legacy api was supplied. super reaches
                    // OptantsRepositoryImpl's overload that takes an api, which this class does
                    // not override.
                    legacyOptantsApi?.let { legacyOptantsApi ->
                        super.getObservableCountryCodes(legacyOptantsApi)
                    }
                }
    }


    /**
     * Returns the current policy choice an advertising_id has made
     * @param advertiserId advertising_id to check
     * @return observable of [Policy], retrieving primary api use by default
     */
    override fun getObservablePolicy(advertiserId: String): Observable<Policy> {
        // Same pattern as the country codes call. The advertiserId captured here is passed
        // unchanged to the legacy call.
        return super.getObservablePolicy(optantsApi, advertiserId)
                .doLegacyFallback(observeOnScheduler,
                        subscribeOnScheduler,
                        observableHelperContract) {
                    // Null when there is no legacy api. Otherwise the same policy lookup runs
                    // against the legacy instance.
                    legacyOptantsApi?.let { legacyOptantsApi ->
                        super.getObservablePolicy(legacyOptantsApi, advertiserId)
                    }
                }
    }


    /**
     * Sends an advertisingId choice to the server for registration
     * @param consented Boolean indicating whether consent has been given or not
     * @param advertiserId String indicating the user's advertisingId
     * @param countryCode String indicating the country code of the user
     * @param policyTypes Set of [PolicyType] indicating a user's policy choices
     *
     * @return observable of [OptChoiceResult]
     */
    override fun sendObservableOptInChoice(consented: Boolean,
                                           advertiserId: String,
                                           countryCode: String?,
                                           policyTypes: Set<PolicyType>):
            Observable<OptChoiceResult> {
        // The legacy call gets exactly the same arguments, so a fallback registers the same
        // choice, country code and policy types as the primary attempt.
        return super.sendObservableOptInChoice(
                optantsApi,
                consented,
                advertiserId,
                countryCode,
                policyTypes)
                .doLegacyFallback(observeOnScheduler,
                        subscribeOnScheduler,
                        observableHelperContract) {
                    // Null when legacyOptantsApi is null. The choice is then only ever sent
                    // through the primary api.
                    legacyOptantsApi?.let { legacyOptantsApi ->
                        super.sendObservableOptInChoice(
                                legacyOptantsApi,
                                consented,
                                advertiserId,
                                countryCode,
                                policyTypes)
                    }
                }
    }

}
