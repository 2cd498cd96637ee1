package io.vallelin.xlog.persistence.exceptionlog

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import io.vallelin.xlog.data.ExceptionLog

@Dao
abstract class ExceptionLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(exceptionLog: ExceptionLog)

    @Delete
    abstract fun deleteExceptionLogs(exceptionLogs: List<ExceptionLog>)

    @Query("DELETE FROM exception_log WHERE first_seen_at < :timestamp")
    abstract fun deleteExceptionLogsOlderThan(timestamp: Long)

    @Query("DELETE FROM exception_log")
    abstract fun deleteAll()

    @Query("SELECT * FROM exception_log WHERE error LIKE :error AND priority is NULL LIMIT 1")
    abstract fun getExceptionLogWithNullPriority(error: String): ExceptionLog?

    @Query("SELECT * FROM exception_log WHERE error LIKE :error AND priority = :priority LIMIT 1")
    abstract fun getExceptionLogWithPriority(error: String, priority: Int): ExceptionLog?

    @Query("SELECT * FROM exception_log WHERE fatal = :isFatal AND uncaught = :uncaught LIMIT :limit")
    abstract fun getExceptionLogs(limit: Int, isFatal: Boolean, uncaught: Boolean): List<ExceptionLog>

    @Query("SELECT COUNT(*) FROM exception_log WHERE fatal = :fatal AND uncaught = :uncaught")
    abstract fun countExceptionLogs(fatal: Boolean, uncaught: Boolean): Int

    @Query("SELECT * FROM exception_log WHERE uncaught = :uncaught LIMIT :limit")
    abstract fun getExceptionLogs(limit: Int, uncaught: Boolean): List<ExceptionLog>

    @Query("SELECT COUNT(*) FROM exception_log WHERE uncaught = :uncaught")
    abstract fun countExceptionLogs(uncaught: Boolean): Int

    @Query("SELECT COUNT(*) FROM exception_log WHERE priority = :priority")
    abstract fun countExceptionLogsWithPriority(priority: Int): Int

    @Query("SELECT * FROM exception_log WHERE priority = :priority LIMIT :limit")
    abstract fun getExceptionLogsWithPriority(limit: Int, priority: Int): List<ExceptionLog>

    @Query("SELECT COUNT(*) FROM exception_log")
    abstract fun getCount(): Single<Long>

    @Query("SELECT COUNT(*) FROM exception_log")
    abstract fun count(): Long

    /** The saved log of the same error and priority, if any. */
    @Transaction
    open fun getExistingExceptionLog(exceptionLog: ExceptionLog): ExceptionLog? {
        val priority = exceptionLog.priority
        return if (priority == null) getExceptionLogWithNullPriority(exceptionLog.error)
        else getExceptionLogWithPriority(exceptionLog.error, priority)
    }

    /** Saves [exceptionLog], or counts it on the saved log of the same error. */
    @Transaction
    open fun incrementAndInsert(exceptionLog: ExceptionLog) {
        insert(getExistingExceptionLog(exceptionLog)?.copyAndIncrementTotal(exceptionLog.lastSeenAt) ?: exceptionLog)
    }
}
