/*
 * Returns the shared XLogger, set up with the given settings on the first call and re-initialized
 * with them on every later call, so the most recent settings take effect. The settings default to
 * what MainConfigUtil provides for the context.
 */
package io.vallelin.locs.common.utils

import android.content.Context
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.xlog.XLogger
import io.vallelin.xlog.data.ConfigSettings

object XLoggerHelper {

    @Synchronized
    fun ensureInitialization(context: Context, xLoggerSettings: ConfigSettings = MainConfigUtil.provideXLoggerSettings(context)): XLogger {
        if (XLogger.isNotInitialized()) {
            synchronized(this) {
                XLogger.initializeIfNeeded(context, xLoggerSettings)
            }
        } else {
            synchronized(this) {
                XLogger.get().reInitialize(context, xLoggerSettings)
            }
        }
        return XLogger.get()
    }
}
