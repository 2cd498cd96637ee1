package io.vallelin.xlog.data

import android.util.Log
import com.google.gson.Gson
import io.vallelin.xlog.network.exception.ExceptionApi
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import io.vallelin.xlog.utils.tryCatchISEAndSQLE

/**
 * Saves failed transactions (throwables) as [ExceptionLog]s, sends them through [exceptionApi] and prints log lines
 * when logcat is enabled.
 */
class LogRepository internal constructor(private val exceptionLogDao: ExceptionLogDao,
                                         private val configSettings: ConfigSettings,
                                         private val appVersion: String,
                                         private val exceptionApi: ExceptionApi,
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

    /**
     * Sends the saved uncaught logs, and the caught ones when the settings send those, in one request (`POST sdk-logs`);
     * the logs the server took are removed. Blocks; failures are thrown.
     */
    fun sendExceptionLogs() {
        val logs = exceptionLogDao.getExceptionLogs(configSettings.sendQueryLimit, uncaught = true) +
                if (configSettings.sendCaughtExceptions) exceptionLogDao.getExceptionLogs(configSettings.sendQueryLimit, uncaught = false)
                else emptyList()
        if (logs.isEmpty()) return
        if (exceptionApi.sendExceptions(ExceptionBody(Gson().toJson(logs))).blockingFirst().isSuccessful) {
            exceptionLogDao.deleteExceptionLogs(logs)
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
