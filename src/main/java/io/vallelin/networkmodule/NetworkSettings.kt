/*
 * Holds the network module's configuration: API key, shared-preferences keys, base domain and
 * stage, refresh intervals, timeouts and interceptors. Its methods build Retrofit base URLs by
 * filling a string resource with a domain and the stage, check the domain against a legacy domain
 * resource, and group the general and GDPR timeout fields into OkHttpTimeouts.
 */
package io.vallelin.networkmodule

import android.content.Context
import io.vallelin.networkmodule.data.OkHttpTimeouts
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

/**
 * Ten seconds as 10000 milliseconds, the default for all six timeout fields.
 */
val TEN_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(10)

/**
 * Only sharedPrefsGaidKey is a var, so it is the only field that can change after construction.
 */
data class NetworkSettings(

    val apiKey: String,

    val sharedPrefsFilename: String = "",

    val sharedPrefsMainConfigKey: String = "",

    var sharedPrefsGaidKey: String = "",

    val baseUrlDomain: String,

    /**
     * Days between refreshes of the EU countries list, default 90 days
     */
    val daysRefreshEUCountries: Int = 90,

    /**
     * Max age in minutes of the stored IPv4 address before it is considered too old
     * and requires replacement.
     */
    val maxIpv4AgeMinutes: Int = 30,

    val connectTimeoutMillis: Long = TEN_SECONDS_MILLIS,
    val readTimeoutMillis: Long = TEN_SECONDS_MILLIS,
    val writeTimeoutMillis: Long = TEN_SECONDS_MILLIS,

    val gdprConnectTimeoutMillis: Long = TEN_SECONDS_MILLIS,
    val gdprReadTimeoutMillis: Long = TEN_SECONDS_MILLIS,
    val gdprWriteTimeoutMillis: Long = TEN_SECONDS_MILLIS,

    val interceptors: List<Interceptor> = emptyList(),
    val gzipInterceptor: Interceptor,
    val stage: String = "prod",
    val ipv4Url: String = "https://checkip.amazonaws.com",

    val legacyFallbackEnabled: Boolean = true

) {
    // True only on an exact, case-sensitive match with the legacy domain resource.
    fun baseUrlDomainIsLegacy(context: Context): Boolean {
        return baseUrlDomain == context.getString(R.string.x_nm_legacy_base_url_domain)
    }

    fun provideRetrofitBuilderBaseUrl(
        context: Context,
        domain: String = this.baseUrlDomain
    ): String {
        // Domain and stage fill the resource's format arguments in that order.
        return context.getString(R.string.nm_url_with_domain_and_stage, domain, stage)
    }

    fun provideRetrofitLegacyBaseUrl(context: Context): String {
        // Only the domain changes here; the stage still comes from these settings.
        val url = context.getString(R.string.x_nm_legacy_base_url_domain)
        return provideRetrofitBuilderBaseUrl(context, url)
    }

    fun networkModuleTimeouts(): OkHttpTimeouts {
        return OkHttpTimeouts(
            readTimeoutMillis = readTimeoutMillis,
            writeTimeoutMillis = writeTimeoutMillis,
            connectTimeoutMillis = connectTimeoutMillis
        )
    }

    // Uses the same mapping as networkModuleTimeouts but reads the gdpr fields, so the two clients
    // can be tuned separately.
    fun gdprTimeouts(): OkHttpTimeouts {
        return OkHttpTimeouts(
            readTimeoutMillis = gdprReadTimeoutMillis,
            writeTimeoutMillis = gdprWriteTimeoutMillis,
            connectTimeoutMillis = gdprConnectTimeoutMillis
        )
    }
}
