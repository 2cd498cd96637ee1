/*
 * Supplies shared dependencies: two HTTP logging interceptors whose level depends on a debug flag
 * read from resources, plus new helper instances.
 */
package io.vallelin.xlog.dependency

import android.content.Context
import io.vallelin.xlog.R
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs headers only when the vallelin_debug resource is true; otherwise NONE turns logging off.
 */
internal fun provideHeaderInterceptor(context: Context): HttpLoggingInterceptor =
    HttpLoggingInterceptor().apply {
          level = if (isDebug(context)) HttpLoggingInterceptor.Level.HEADERS
          else HttpLoggingInterceptor.Level.NONE
        }

internal fun provideBodyInterceptor(context: Context): HttpLoggingInterceptor =
    HttpLoggingInterceptor().apply {
          level = if (isDebug(context)) HttpLoggingInterceptor.Level.BODY
          else HttpLoggingInterceptor.Level.NONE
        }

/**
 * Returns a new instance on each call rather than a shared one.
 */
internal fun provideTimeHelper(): TimeHelper = TimeHelper()

internal fun provideExceptionHelper(): ExceptionHelper = ExceptionHelper()

internal fun isDebug(context: Context): Boolean = context.resources.getBoolean(R.bool.vallelin_debug)
