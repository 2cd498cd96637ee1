package io.vallelin.locs.initialize

import android.content.Context
import io.vallelin.locs.common.storage.provideCustomSharedPrefs
import io.vallelin.locs.common.utils.XLoggerHelper
import io.vallelin.locs.common.utils.currentInstallIdAndGenerateIfNeeded
import io.vallelin.locs.common.utils.saveSDKVersionToSharedPrefs
import io.vallelin.locs.common.utils.tryCatchThrowable
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.finder.network.NetworkEntity
import io.vallelin.networkmodule.utils.NetworkHelper
import io.vallelin.utils.logging.XLog
import io.vallelin.xlog.XLogger

/** The SDK's start behind [AndroidValleLin], and the "enabled" gate that all SDK work checks. */
object AndroidValleLinImpl {

    private const val ENABLED_KEY = "vallelin.enabled"

    /**
     * Sets up the SDK's local parts (context, database, version, install id) and enables its work; then brings up the
     * network service and the exception log, downloads the config once and sends the saved exception logs (each
     * failure is logged, not thrown). Not on the main thread.
     */
    fun initialize(context: Context) {
        ContextProvider.initIfNeeded(context)
        EntityFinder.initIfNeeded(context)
        saveSDKVersionToSharedPrefs(context, useCommit = true)
        currentInstallIdAndGenerateIfNeeded(context)
        provideCustomSharedPrefs(context).edit().putBoolean(ENABLED_KEY, true).commit()
        tryCatchThrowable { NetworkEntity(context) }
        tryCatchThrowable { XLoggerHelper.ensureInitialization(context) }
        tryCatchThrowable { NetworkHelper.blockingDownloadConfig() }
        tryCatchThrowable { XLoggerHelper.ensureInitialization(context) } // takes the downloaded log settings
        tryCatchThrowable { XLogger.getOrNull()?.logRepository?.sendExceptionLogs() }
    }

    fun isEnabled(context: Context): Boolean = provideCustomSharedPrefs(context).getBoolean(ENABLED_KEY, false)

    /** Runs a WorkManager action; a failure is logged, not thrown. */
    fun handleWorkManagerActionSafely(action: () -> Unit) {
        try {
            action()
        } catch (throwable: Throwable) {
            XLog.w(throwable)
        }
    }
}
