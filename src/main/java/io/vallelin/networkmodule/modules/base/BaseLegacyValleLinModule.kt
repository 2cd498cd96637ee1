/*
 * Builds an optional second Retrofit API aimed at the legacy base url, next to the primary API
 * that BaseValleLinModule sets up. It is created once, during construction, from the parent's
 * retrofitBuilder and okHttpClient.
 */
package io.vallelin.networkmodule.modules.base

import android.content.Context

import com.google.gson.Gson

import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.modules.SharedModule

abstract class BaseLegacyValleLinModule<API>(
        context: Context,
        sharedModule: SharedModule,
        networkSettings: NetworkSettings = sharedModule.networkSettings,
        addGzipRequestInterceptor: Boolean = true,
        additionalHeaders: Map<String, String>,
        okHttpTimeouts: OkHttpTimeouts = networkSettings.networkModuleTimeouts(),
        gson: Gson? = null
) : BaseValleLinModule<API>(context, sharedModule, additionalHeaders, addGzipRequestInterceptor, okHttpTimeouts, gson) {

    // Only built when the primary base url is not already legacy and the fallback is enabled
    val legacyApi: API? = when {
        // Stays null when the primary base url is already on the legacy domain or the legacy
        // fallback setting is off, so callers must handle a missing legacy API.
        networkSettings.baseUrlDomainIsLegacy(context) || !networkSettings.legacyFallbackEnabled -> {
            null
        }
        else -> {
            // The legacy base url replaces the primary one before the API is created.
            val retrofit = retrofitBuilder
                    .baseUrl(networkSettings.provideRetrofitLegacyBaseUrl(context)
                    )
            retrofit.createApi(okHttpClient)
        }
    }
}
