/*
 * A process-wide uncaught exception handler that records crashes in a LogRepository and chains to
 * a previous handler. It matches the stack trace text against crashPackage and suppressedPackages.
 * The result decides whether an exception is logged as fatal and forwarded, logged as non-fatal
 * and swallowed, or forwarded untouched. One instance lives in the companion INSTANCE, which
 * getInstance creates lazily and reinitialize updates in place.
 */
package io.vallelin.xlog

import android.util.Log

import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository

import java.lang.Thread.UncaughtExceptionHandler

open class XLogExceptionHandler(

        /**
         * Reference to the default [UncaughtExceptionHandler].
         */
        var defaultExceptionHandler: UncaughtExceptionHandler?,

        /**
         * The reference to the [LogRepository].
         */
        @Volatile var logRepository: LogRepository?,

        /**
         * The configuration settings that would control certain behaviors.
         */
        private var configSettings: ConfigSettings


) : UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable?) {

        exception?.let {

            Log.i("XLogExceptionHandler", "defaultHandler = $defaultExceptionHandler")
            Log.i("XLogExceptionHandler", "thread = $thread, exception = $it")

            // Only exceptions whose stack trace mentions the crash package are recorded; all
            // others go straight to the default handler.
            if (shouldSuppress(it, configSettings.crashPackage)) {

                /**
                 * Exceptions that also match the suppressed packages are logged as non-fatal
                 * and not passed on to the default handler.
                 */
                if (shouldSuppress(it, configSettings.suppressedPackages)) {
                    logAndFlushException(it, fatal = false, uncaught = true)

                } else {
                    logAndFlushException(it, fatal = true, uncaught = true)
                    // The record is written before control passes to the default handler.
                    defaultExceptionHandler?.uncaughtException(thread, it)
                }

            } else {
                defaultExceptionHandler?.uncaughtException(thread, it)
            }

        }

    }

    /**
     * Fields are replaced in place, so the instance already installed as the thread default picks
     * up the new settings without re-registering.
     */
    @Synchronized fun reinitialize(defaultExceptionHandler: Thread.UncaughtExceptionHandler?,
                                   logRepository: LogRepository?,
                                   configSettings: ConfigSettings) {
        this.defaultExceptionHandler = defaultExceptionHandler
        this.logRepository = logRepository
        this.configSettings = configSettings
    }

    fun resetForTesting() {
        // A null previous handler is restored as null, clearing the default; a previous
        // XLogExceptionHandler is not reinstalled.
        if (defaultExceptionHandler !is XLogExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
        }
        INSTANCE = null
    }

    /**
     * Matching is by plain substring on the whole stack trace text, and an empty target never
     * matches. In a comma list, any matching entry is enough, and entries are not trimmed. A
     * trailing comma yields an empty entry that matches every trace. Example: "com.foo,com.bar"
     * matches a trace containing com.bar.Main.
     */
    fun shouldSuppress(throwable: Throwable, targetPackage: String): Boolean {

        if (targetPackage.isNotEmpty()) {

            return if (targetPackage.contains(",")) {

                targetPackage.split(",").any {
                    Log.getStackTraceString(throwable).contains(it)
                }

            } else {
                Log.getStackTraceString(throwable).contains(targetPackage)
            }

        }

        return false

    }

    fun logAndFlushException(exception: Throwable, fatal: Boolean, uncaught: Boolean) {
        // With no repository set, nothing is recorded and only the forwarding in uncaughtException
        // takes effect.
        logRepository?.endFailedTransaction(exception, fatal, uncaught)
    }

    companion object {

        @Volatile
        private var INSTANCE: XLogExceptionHandler? = null

        /**
         * Returns true if the XLogExceptionHandler is initialized.
         */
        fun isInitialized(): Boolean {
            return (INSTANCE != null)
        }

        /**
         * Opposite of isInitialized, it returns true if INSTANCE is not set.
         */
        fun isNotInitialized(): Boolean {
            return !isInitialized()
        }

        /**
         * Returns the singleton, creating it on first use.
         *
         * @return [XLogExceptionHandler]
         */
        @JvmStatic fun getInstance(rootHandler: UncaughtExceptionHandler?,
                                   logRepository: LogRepository?,
                                   configSettings: ConfigSettings): XLogExceptionHandler {

            // The arguments are used only on first creation; later calls return the existing
            // instance unchanged, so settings change through reinitialize.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: XLogExceptionHandler(rootHandler, logRepository, configSettings)
                        .also { INSTANCE = it }
            }

        }

        /**
         * Gets the default [UncaughtExceptionHandler] if it is an [XLogExceptionHandler].
         *
         * @return XLogExceptionHandler or NULL
         */
        fun getDefaultExceptionHandler(): XLogExceptionHandler? {
            // Returns null when the installed default is a different handler type or there is
            // none.
            return Thread.getDefaultUncaughtExceptionHandler() as? XLogExceptionHandler?
        }

    }

}
