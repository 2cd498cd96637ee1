/*
 * Holds a set of configuration values as one immutable object, with defaults for nearly every
 * field. Because it is a data class, two instances compare equal by value, and copy gives a
 * changed instance while leaving the original untouched.
 */
package io.vallelin.xlog.data

import android.util.Log
import io.vallelin.utils.logging.XLog
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

/**
 * Only gzipInterceptor and environment lack defaults, so every construction must pass both.
 * timeoutSettings is nullable and defaults to an instance built from three 30L values. batchMin
 * and batchMax default to 2 and 10, and saveCaughtMinPriority defaults to the Android Log.ERROR
 * priority.
 */
data class ConfigSettings(
    val crashPackage: String =  "",
    val sdkVersion: String =  "",
    val logLevel: Int =  0,
    val batchMin: Int =  2,
    val batchMax: Int =  10,
    val flushInterval: Long =  0,
    val logcatEnabled: Boolean =  false,
    val remoteLogEnabled: Boolean =  false,
    val retryEnabled: Boolean =  false,
    val install_id: String =  "",
    val debugTree: XLog.Tree? = null,
    val sendCaughtExceptions: Boolean =  false,
    val sendXLogsWithBatchSize: Boolean =  false,
    val saveUncaughtXLogs: Boolean =  false,
    val saveCaughtXLogs: Boolean =  false,
    val saveCaughtMinPriority: Int =  Log.ERROR,
    val cleanupMaxAgeDays: Int =  7,
    val sendQueryLimit: Int =  10,
    val setRxJavaErrorHandler: Boolean =  false,
    val suppressedPackages: String =  "",
    val exceptionApiKey: String =  "",
    val interceptors: List<Interceptor> =  emptyList(),
    val gzipInterceptor: Interceptor,
    val timeoutSettings: TimeoutSettings? = TimeoutSettings(
            30L,
            30L,
            30L),
    val gzipStackTrace: Boolean =  false,
    /** Fills the exception-log server's base URL (`R.string.base_url`): its host:port. */
    val environment: String
)
