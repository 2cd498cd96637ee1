package io.vallelin.networkmodule.network.optant

import com.google.gson.JsonObject

import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.GdprBody
import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths are relative to the Retrofit base url, so one interface serves both the primary and the
 * legacy host. Retrofit url-encodes the advertisingId path value by default.
 */
interface OptantsApi {

    /**
     * Returns a list of EU country codes
     */
    @GET("adid-optant/country-codes")
    fun getCountryCodes(): Observable<JsonObject>

    /**
     * Returns the current policy choice an advertising_id has made
     * @param advertisingId advertising_id to check
     */
    @GET("adid-optant/id/{advertisingId}")
    fun getConsentedStatus(@Path("advertisingId") advertisingId: String): Observable<GdprBody>

    /**
     * Sends an advertisingId choice to the server for registration
     * @param encodedResponse Body of the request
     */
    @POST("adid-optant")
    fun sendOptInChoice(@Body encodedResponse: EncEventBody): Observable<Response<Void>>

}
