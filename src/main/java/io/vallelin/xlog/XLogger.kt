package io.vallelin.xlog

import android.content.Context
import android.util.Log
import io.vallelin.utils.logging.XLog
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository
import io.vallelin.xlog.utils.RxJavaPluginsHelper

/**
 * The SDK's exception logger: plants the configured [XLog] tree and the RxJava error handler.
 * [logRepository] saves throwables; it stays null until the exception-log database is set up.
 */
class XLogger private constructor(@Volatile var configSettings: ConfigSettings,
                                   @Volatile var logRepository: LogRepository? = null) {

    @Synchronized
    fun reInitialize(context: Context, configSettings: ConfigSettings) {
        this.configSettings = configSettings
        setUp()
    }

    private fun setUp() {
        configSettings.debugTree?.let { XLog.plant(it) }
        RxJavaPluginsHelper.setupRxJavaErrorHandler(configSettings)
    }

    companion object {

        @Volatile
        private var INSTANCE: XLogger? = null

        fun isNotInitialized(): Boolean = INSTANCE == null

        @Synchronized
        fun initializeIfNeeded(context: Context, configSettings: ConfigSettings): XLogger =
                INSTANCE ?: XLogger(configSettings).also {
                    INSTANCE = it
                    it.setUp()
                }

        fun get(): XLogger = INSTANCE ?: throw IllegalStateException("XLogger is not initialized")

        fun getOrNull(): XLogger? = INSTANCE

        fun println(priority: Int, tag: String, message: String?) {
            if (INSTANCE?.configSettings?.logcatEnabled == true) Log.println(priority, tag, message ?: "")
        }
    }
}
