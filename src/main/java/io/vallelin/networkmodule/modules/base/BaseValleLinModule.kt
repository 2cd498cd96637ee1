/*
 * Subclasses supply only the API type and extra headers. The base url, timeouts, gzip flag and
 * Gson are passed to BaseModule, with timeouts defaulting to the shared network settings.
 */
package io.vallelin.networkmodule.modules.base

import android.content.Context

import com.google.gson.Gson

import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.modules.SharedModule

import retrofit2.Retrofit

/**-------------------------------------------------------------------------------
 * BaseValleLinModule gets provided the base url from the network settings and sends
 * the api key headers together with the additional headers
 * -------------------------------------------------------------------------------
 */
abstract class BaseValleLinModule<API>(
        context: Context,
        sharedModule: SharedModule,
        val additionalHeaders: Map<String, String>,
        addGzipRequestInterceptor: Boolean = true,
        okHttpTimeouts: OkHttpTimeouts = sharedModule.networkSettings.networkModuleTimeouts(),
        gson: Gson? = null
) : BaseModule<API>(
        sharedModule = sharedModule,
        baseUrl = sharedModule.networkSettings.provideRetrofitBuilderBaseUrl(context),
        okHttpTimeouts = okHttpTimeouts,
        addGzipRequestInterceptor = addGzipRequestInterceptor,
        gson = gson
) {
    /**
     * Returns the default builder from BaseModule as is.
     */
    override fun provideRetrofitBuilder(): Retrofit.Builder = defaultRetrofitBuilder
    /**
     * Map plus keeps the right-hand value for duplicate keys, so an entry in additionalHeaders
     * overrides an api key header with the same name.
     */
    override fun provideHeaderMap(): Map<String, String> = apiKeyHeaders + additionalHeaders

}
