package io.vallelin.locs.common.config

import com.google.gson.annotations.SerializedName

/**
 * Config data class for the logging utility.
 *
 * @property logcatEnabled [Boolean] flag for logging utility
 * @property setRxJavaErrorHandler [Boolean] flag for logging utility.
 * By default `false`.
 * @property retryEnabled [Boolean] flag for logging utility,
 * retry process for sending failed groups.
 * By default `true`.
 *
 * @property saveCaughtMinPriority [Int] flag for logging utility,
 * save [CaughtException] into persistence by min priority.
 * By default `7`.
 * @property sendCaughtMinPriority [Int] flag for logging utility,
 * send [CaughtException] into remote DB by min priority.
 * By default `7`.
 *
 * @property saveCaught [Boolean] flag for logging utility
 * on saving [CaughtException] into persistence.
 * By default `false`.
 * @property saveUncaught [Boolean] flag for logging utility
 * on saving [UncaughtException] into persistence.
 * By default `false`.
 * @property sendCaught [Boolean] flag for logging utility.
 * By default `false`.
 *
 * @property suppressedPackages [String] flag for logging utility
 * exclude the elements that contain any of the provided strings
 * (e.g. package names) in culprit. By default [ALL_SUPPRESSED_PACKAGES].
 * @property crashPackages [String] value in that string helps to detect that
 * any error / warning wrapped into wrapped exception ([CaughtException]).
 * so the lower line in the provided exception stacktrace should contain
 * provided string.
 * By default `io.vallelin`.
 *
 */
data class LogConfig(@SerializedName(BATCH_MIN)
                     @Deprecated("We're no longer use this.")
                     var batchMin: Int = 10,

                     @SerializedName(CRASH_PACKAGES)
                     var crashPackages: String = "io.vallelin",

                     @SerializedName(LOG_LEVEL)
                     @Deprecated("We need to remove the counterpart from XLoggerSettings before removing this.")
                     var logLevel: Int = 6,

                     @SerializedName(LOGCAT_ENABLED)
                     var logcatEnabled: Boolean = false,

                     @SerializedName(REMOTE_LOG_ENABLED)
                     @Deprecated("We need to remove the counterpart from XLoggerSettings before removing this.")
                     var remoteLogEnabled: Boolean = false,

                     @SerializedName(SET_RX_JAVA_ERROR_HANDLER)
                     var setRxJavaErrorHandler: Boolean = false,

                     @SerializedName(RETRY_ENABLED)
                     var retryEnabled: Boolean = true,

                     @SerializedName(SAVE_CAUGHT_MIN_PRIORITY)
                     var saveCaughtMinPriority: Int = 7,

                     @SerializedName(SEND_CAUGHT_MIN_PRIORITY)
                     var sendCaughtMinPriority: Int = 7,

                     @SerializedName(SAVE_CAUGHT)
                     var saveCaught: Boolean = false,

                     @SerializedName(SAVE_UNCAUGHT)
                     var saveUncaught: Boolean = false,

                     @SerializedName(SEND_CAUGHT)
                     var sendCaught: Boolean = false,

                     @SerializedName(CLEANUP_MAX_AGE_DAYS)
                     val cleanupMaxAgeDays: Int = 7,

                     @SerializedName(SEND_WITH_BATCH_SIZE)
                     @Deprecated("We're no longer use this.")
                     var sendWithBatchSize: Boolean = false,

                     @SerializedName(SUPPRESSED_PACKAGES)
                     var suppressedPackages: String = ALL_SUPPRESSED_PACKAGES) {

    // Key names below are the JSON field names read and written through @SerializedName, so
    // renaming one breaks reading any config that already uses the old name.
    companion object {
        /**
         * Exposed as a plain static field so Java code can read it without a companion getter.
         */
        @JvmField
        val ALL_SUPPRESSED_PACKAGES =

            "androidx.work.impl.background.systemjob.SystemJobScheduler.schedule," +
                    "com.android.server.job.JobSchedulerService.scheduleAsPackage," +
                    "io.reactivex.internal.operators.observable.ObservableCreate\$CreateEmitter," +
                    "io.vallelin.wireless.utils.RxUtilsKt.tryCatchOnError"

        /**
         * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor;
         * Gson can use it, and any key absent from the JSON then keeps its default.
         */
        private const val SET_RX_JAVA_ERROR_HANDLER = "setRxJavaErrorHandler"
        private const val RETRY_ENABLED = "retryEnabled"
        private const val SAVE_CAUGHT_MIN_PRIORITY = "saveCaughtMinPriority"
        private const val SEND_CAUGHT_MIN_PRIORITY = "sendCaughtMinPriority"
        private const val SAVE_CAUGHT = "saveCaught"
        private const val SAVE_UNCAUGHT = "saveUncaught"
        private const val SEND_CAUGHT = "sendCaught"
        private const val CLEANUP_MAX_AGE_DAYS = "cleanupMaxAgeDays"
        private const val SUPPRESSED_PACKAGES = "suppressedPackages"
        private const val CRASH_PACKAGES = "crashPackages"

        /**
         * Keys for deprecated fields stay so that configs still sending them keep parsing into the
         * same properties.
         */
        private const val LOGCAT_ENABLED = "logcatEnabled"
        private const val BATCH_MIN = "batchMin"
        private const val SEND_WITH_BATCH_SIZE = "sendWithBatchSize"
        private const val REMOTE_LOG_ENABLED = "remoteLogEnabled"
        private const val LOG_LEVEL = "logLevel"
    }

}
