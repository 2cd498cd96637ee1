package io.vallelin.xlog

import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository

/**
 * Installs the [XLogExceptionHandler] as the default uncaught exception handler.
 */
class CrashManager private constructor(

    /**
     * [LogRepository] is saved as a reference during singleton instantiation.
     */
    var logRepository: LogRepository?,

    var configSettings: ConfigSettings,

    /**
     * The reference to the current exception handler.
     */
    val currentExceptionHandler: Thread.UncaughtExceptionHandler?

) {

    companion object {

        @Volatile
        private var INSTANCE: CrashManager? = null

        /**
         * Returns true if the CrashManager is initialized.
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
         * Reinitializes the existing instance, or creates one if there is none.
         */
        @Synchronized fun ensureInitialization(configSettings: ConfigSettings,
                                               logRepository: LogRepository?): CrashManager {

            // An existing instance is updated in place rather than replaced, so the handler
            // captured at first creation is kept.
            return INSTANCE?.reinitialize(configSettings, logRepository) ?: run {

                // The handler captured here is whatever was installed before this manager, and it
                // becomes the one the XLogExceptionHandler forwards to.
                val crashManager = CrashManager(logRepository,
                        configSettings, Thread.getDefaultUncaughtExceptionHandler())
                INSTANCE = crashManager
                return crashManager
            }

        }


    }

    /**
     * Constructing the manager installs the handler, so ensureInitialization alone is enough to
     * take effect.
     */
    init {
        register()
    }

    @Synchronized fun reinitialize(configSettings: ConfigSettings,
                                   logRepository: LogRepository?): CrashManager {
        this.configSettings = configSettings
        this.logRepository = logRepository

        XLogExceptionHandler.getInstance(currentExceptionHandler, logRepository, configSettings)
                .reinitialize(currentExceptionHandler, logRepository, configSettings)

        return this
    }

    fun resetForTesting() {
        XLogExceptionHandler.getInstance(currentExceptionHandler, logRepository, configSettings)
                .resetForTesting()
        // Cleared after the handler is restored, so the next ensureInitialization captures the
        // restored default.
        INSTANCE = null
    }

    fun register() {

        currentExceptionHandler?.let {

            // When the previous default is already an XLogExceptionHandler, it is left installed
            // rather than set again.
            if (it !is XLogExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(XLogExceptionHandler.getInstance(currentExceptionHandler,
                        logRepository, configSettings))
            }

        } ?: run {

            Thread.setDefaultUncaughtExceptionHandler(XLogExceptionHandler.getInstance(currentExceptionHandler,
                    logRepository, configSettings))
        }

    }


}
