package io.vallelin.xlog.utils

import android.os.Build
import android.util.Log
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.ExceptionLog

class ExceptionHelper {

    /** Describes [throwable] as an [ExceptionLog], placed at its first stack frame inside the crash package. */
    fun toExceptionLog(throwable: Throwable, fatal: Boolean, uncaught: Boolean, priority: Int?,
                       configSettings: ConfigSettings, appVersion: String, time: Long): ExceptionLog {
        val frames = throwable.stackTrace
        val frame = frames.firstOrNull { configSettings.crashPackage.isNotEmpty() && it.className.startsWith(configSettings.crashPackage) }
                ?: frames.firstOrNull()
        return ExceptionLog(
                error = throwable.toString(),
                fatal = fatal,
                priority = priority,
                uncaught = uncaught,
                sdkVersion = configSettings.sdkVersion,
                deviceModel = Build.MODEL ?: "",
                manufacturer = Build.MANUFACTURER ?: "",
                lastSeenAt = time,
                total = 1,
                firstSeenAt = time,
                className = frame?.className ?: "",
                lineNumber = frame?.lineNumber ?: -1,
                appVersion = appVersion,
                osVersion = Build.VERSION.RELEASE ?: "",
                stackTrace = Log.getStackTraceString(throwable),
                install_id = configSettings.install_id)
    }
}
