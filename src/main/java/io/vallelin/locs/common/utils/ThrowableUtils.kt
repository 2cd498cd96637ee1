package io.vallelin.locs.common.utils

import android.util.Log
import io.vallelin.utils.logging.XLog

/** Runs [action]; a throwable is logged with [priority] instead of being thrown. */
inline fun tryCatchThrowable(priority: Int = Log.WARN, action: () -> Unit) {
    try {
        action()
    } catch (throwable: Throwable) {
        XLog.log(priority, null, throwable)
    }
}
