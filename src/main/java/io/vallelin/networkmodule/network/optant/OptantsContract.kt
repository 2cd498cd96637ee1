/*
 * Extends OptantsApi by redeclaring its three calls with identical signatures and no Retrofit
 * annotations. It adds no members, so any OptantsContract can be passed wherever an OptantsApi is
 * expected.
 */
package io.vallelin.networkmodule.network.optant

import com.google.gson.JsonObject

import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.GdprBody
import io.reactivex.Observable

import retrofit2.Response

/**
 * ----------------------------------------------------------
 * [OptantsApi] contract for the optant endpoints
 * ----------------------------------------------------------
 */
interface OptantsContract : OptantsApi {
    override fun getCountryCodes(): Observable<JsonObject>
    override fun getConsentedStatus(advertisingId: String): Observable<GdprBody>
    override fun sendOptInChoice(encodedResponse: EncEventBody): Observable<Response<Void>>
}
