package io.vallelin.networkmodule.modules.base

import com.google.gson.Gson
import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.modules.SharedModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit [api] of type [API] for [baseUrl]: OkHttp with the module's timeouts, headers
 * ([provideHeaderMap], read per request), the settings' interceptors and, if asked, gzipped request bodies.
 */
abstract class BaseModule<API>(
        private val sharedModule: SharedModule,
        val baseUrl: String,
        private val okHttpTimeouts: OkHttpTimeouts,
        private val addGzipRequestInterceptor: Boolean,
        gson: Gson?
) {
    abstract fun provideRetrofitBuilder(): Retrofit.Builder

    abstract fun provideHeaderMap(): Map<String, String>

    abstract fun provideApiClassType(): Class<API>

    val defaultRetrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson ?: sharedModule.gson))

    val apiKeyHeaders: Map<String, String>
        get() = mapOf(API_KEY_HEADER to sharedModule.networkSettings.apiKey)

    val retrofitBuilder: Retrofit.Builder by lazy { provideRetrofitBuilder() }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .readTimeout(okHttpTimeouts.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(okHttpTimeouts.writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(okHttpTimeouts.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    provideHeaderMap().forEach { (name, value) -> request.header(name, value) }
                    chain.proceed(request.build())
                }
                .apply {
                    sharedModule.networkSettings.interceptors.forEach { addInterceptor(it) }
                    if (addGzipRequestInterceptor) addNetworkInterceptor(sharedModule.networkSettings.gzipInterceptor)
                    sharedModule.loggingInterceptor?.let { addInterceptor(it) }
                }
                .build()
    }

    val api: API by lazy { retrofitBuilder.baseUrl(baseUrl).createApi(okHttpClient) }

    fun Retrofit.Builder.createApi(okHttpClient: OkHttpClient): API =
            client(okHttpClient).build().create(provideApiClassType())

    companion object {
        const val API_KEY_HEADER = "x-api-key"
    }
}
