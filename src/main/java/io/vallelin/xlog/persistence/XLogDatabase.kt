package io.vallelin.xlog.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.vallelin.xlog.data.ExceptionLog
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao

/** The exception log's own database (table `exception_log`); main-thread writes allowed, so a crash there is still saved. */
@Database(entities = [ExceptionLog::class], version = 1, exportSchema = false)
abstract class XLogDatabase : RoomDatabase() {

    abstract fun exceptionLogDao(): ExceptionLogDao

    companion object {

        private const val DATABASE_NAME = "xlog-db"

        @Volatile private var INSTANCE: XLogDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): XLogDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, XLogDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
        }
    }
}
