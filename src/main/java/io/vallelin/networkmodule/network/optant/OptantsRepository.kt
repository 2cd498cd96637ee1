package io.vallelin.networkmodule.network.optant

import io.vallelin.networkmodule.data.OptChoiceResult
import io.vallelin.networkmodule.data.Policy
import io.vallelin.networkmodule.data.PolicyType
import io.reactivex.Observable

/**
 * ----------------------------------------------------------
 * [OptantsRepository] used as a wrapper for doing default
 * observable calls, normally using [optantsApi]
 * ----------------------------------------------------------
 */
interface OptantsRepository {

    /**
     * The no-argument overloads use this api. The overloads that take an OptantsApi let an
     * implementation run the identical request against another instance;
     * OptantsLegacyRepositoryImpl uses them to repeat a call against a legacy api. Inside those
     * overloads the parameter is also named optantsApi, so it shadows this property, and an
     * unqualified optantsApi there means the argument, not this field.
     */
    val optantsApi: OptantsApi

    /**
     * @return observable of country codes, retrieving primary api use by default
     */
    fun getObservableCountryCodes(): Observable<Set<String>>

    /**
     * @return observable of country codes using given [optantsApi]
     */
    fun getObservableCountryCodes(optantsApi: OptantsApi): Observable<Set<String>>


    /**
     * Returns the current policy choice an advertising_id has made
     * @param advertiserId advertising_id to check
     * @return observable of [Policy], retrieving primary api use by default
     */
    fun getObservablePolicy(advertiserId: String): Observable<Policy>

    /**
     * Returns the current policy choice an advertising_id has made using the given [OptantsApi]
     * @param optantsApi [OptantsApi] to use for the observable call
     * @param advertiserId advertising_id to check
     * @return observable of [Policy]
     */
    fun getObservablePolicy(optantsApi: OptantsApi, advertiserId: String): Observable<Policy>


    /**
     * Sends an advertisingId choice to the server for registration
     * @param consented Boolean indicating whether consent has been given or not
     * @param advertiserId String indicating the user's advertisingId
     * @param countryCode String indicating the country code of the user
     * @param policyTypes Set of [PolicyType] indicating a user's policy choices
     *
     * @return observable of [OptChoiceResult]
     */
    fun sendObservableOptInChoice(consented: Boolean,
                                  advertiserId: String,
                                  countryCode: String?,
                                  policyTypes: Set<PolicyType>): Observable<OptChoiceResult>

    /**
     * Sends an advertisingId choice to the server for registration using the given [OptantsApi]
     * @param optantsApi [OptantsApi] to use for the observable call
     * @param consented Boolean indicating whether consent has been given or not
     * @param advertiserId String indicating the user's advertisingId
     * @param countryCode String indicating the country code of the user
     * @param policyTypes Set of [PolicyType] indicating a user's policy choices
     *
     * @return observable of [OptChoiceResult]
     */
    fun sendObservableOptInChoice(optantsApi: OptantsApi,
                                  consented: Boolean,
                                  advertiserId: String,
                                  countryCode: String?,
                                  policyTypes: Set<PolicyType>): Observable<OptChoiceResult>

}
