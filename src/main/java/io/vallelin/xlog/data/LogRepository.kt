package io.vallelin.xlog.data

import android.util.Log
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import io.vallelin.xlog.utils.tryCatchISEAndSQLE

/** Saves failed transactions (throwables) as [ExceptionLog]s and prints log lines when logcat is enabled. */
class LogRepository(private val exceptionLogDao: ExceptionLogDao,
                    private val configSettings: ConfigSettings,
                    private val appVersion: String,
                    private val exceptionHelper: ExceptionHelper = ExceptionHelper(),
                    private val timeHelper: TimeHelper = TimeHelper()) {

    /**
     * Saves [throwable] (counting repeats) when the settings save caught / uncaught logs.
     * @param xlogException true when the throwable came from the logger itself: it is only printed.
     */
    fun endFailedTransaction(throwable: Throwable,
                             fatal: Boolean,
                             uncaught: Boolean = false,
                             xlogException: Boolean = false,
                             logPriority: Int? = null) {
        if (xlogException) {
            Log.w(TAG, throwable)
            return
        }
        if (if (uncaught) !configSettings.saveUncaughtXLogs else !configSettings.saveCaughtXLogs) return

        tryCatchISEAndSQLE {
            exceptionLogDao.incrementAndInsert(exceptionHelper.toExceptionLog(throwable, fatal, uncaught, logPriority,
                    configSettings, appVersion, timeHelper.currentTimeMillis()))
        }
    }

    fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        printLn(priority, tag, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }

    fun printLn(priority: Int, tag: String?, message: String) {
        if (configSettings.logcatEnabled) Log.println(priority, tag ?: TAG, message)
    }

    companion object {
        private const val TAG = "XLog"
    }
}
