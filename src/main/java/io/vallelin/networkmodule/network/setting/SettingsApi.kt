package io.vallelin.networkmodule.network.setting

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET

interface SettingsApi {

    /** The SDK settings (main config JSON), Base64-encoded. */
    @GET("sdk-settings")
    fun getEncodedSdkSettings(): Observable<ResponseBody>
}
