/*
 * Lazily builds the Retrofit client that posts exception logs. It combines a base-URL builder
 * chosen by the remote config's environment with an OkHttp client carrying logging, gzip and
 * API-key settings. Reading exceptionApi forces both other properties once, and later reads reuse
 * the same instances.
 */
package io.vallelin.xlog.dependency

import android.content.Context
import io.vallelin.xlog.R
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.network.exception.ExceptionApi
import io.vallelin.xlog.utils.OkHttpClientHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ExceptionNetworkModule(private val context: Context,
                                      private val remoteConfig: RemoteConfig) {

  /**
   * The environment fills the base_url format string, so it is read only when this builder is
   * first used.
   */
  val exceptionRetrofitBuilder by lazy {
    Retrofit.Builder()
        .baseUrl(context.getString(R.string.base_url, remoteConfig.environment))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
  }

  val exceptionOkHttpClient by lazy {
    OkHttpClientHelper.buildOkHttpClient(
        headerInterceptor = provideHeaderInterceptor(context),
        bodyInterceptor = provideBodyInterceptor(context),
        remoteConfig = remoteConfig,
        networkInterceptors = listOf(remoteConfig.configSettings.gzipInterceptor),
        apiKey = remoteConfig.configSettings.exceptionApiKey)
  }

  val exceptionApi by lazy {
    exceptionRetrofitBuilder
        .client(exceptionOkHttpClient)
        .build()
        .create(ExceptionApi::class.java)
  }
}
