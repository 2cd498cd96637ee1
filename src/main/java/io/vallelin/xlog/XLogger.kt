package io.vallelin.xlog

import android.content.Context
import android.util.Log
import io.vallelin.utils.logging.XLog
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository
import io.vallelin.xlog.dependency.ExceptionNetworkModule
import io.vallelin.xlog.persistence.XLogDatabase
import io.vallelin.xlog.utils.RxJavaPluginsHelper

/**
 * The SDK's exception logger: [logRepository] saves throwables in the exception-log database and sends them to the
 * exception API; sets up the [CrashManager], plants the [XLogTree] (and the configured [XLog] tree) and the RxJava error handler.
 */
class XLogger private constructor(@Volatile var configSettings: ConfigSettings,
                                   @Volatile var logRepository: LogRepository? = null) {

    @Synchronized
    fun reInitialize(context: Context, configSettings: ConfigSettings) {
        this.configSettings = configSettings
        setUp(context)
    }

    private fun setUp(context: Context) {
        logRepository = LogRepository(XLogDatabase.getInstance(context).exceptionLogDao(), configSettings, appVersion(context),
                ExceptionNetworkModule(context, RemoteConfig(configSettings.environment, configSettings)).exceptionApi)
        CrashManager.ensureInitialization(configSettings, logRepository)
        XLog.plant(TREE)
        configSettings.debugTree?.let { XLog.plant(it) }
        RxJavaPluginsHelper.setupRxJavaErrorHandler(configSettings)
    }

    private fun appVersion(context: Context): String =
            runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""

    companion object {

        private val TREE = XLogTree()

        @Volatile
        private var INSTANCE: XLogger? = null

        fun isNotInitialized(): Boolean = INSTANCE == null

        @Synchronized
        fun initializeIfNeeded(context: Context, configSettings: ConfigSettings): XLogger =
                INSTANCE ?: XLogger(configSettings).also {
                    INSTANCE = it
                    it.setUp(context)
                }

        fun get(): XLogger = INSTANCE ?: throw IllegalStateException("XLogger is not initialized")

        fun getOrNull(): XLogger? = INSTANCE

        fun println(priority: Int, tag: String, message: String?) {
            if (INSTANCE?.configSettings?.logcatEnabled == true) Log.println(priority, tag, message ?: "")
        }
    }
}
