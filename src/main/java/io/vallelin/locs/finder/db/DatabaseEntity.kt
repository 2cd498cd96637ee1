/*
 * Exposes the app database through IEntity; constructing it readies the database helper and the
 * context provider, then prunes old work reports.
 */
package io.vallelin.locs.finder.db

import android.content.Context
import io.vallelin.locs.common.utils.tryCatchThrowable
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.finder.IEntity
import io.vallelin.locs.utils.DbHelper
import io.vallelin.persistence.AppDatabase
import java.util.concurrent.TimeUnit

class DatabaseEntity(context: Context) : IEntity {
    
    init {
        DbHelper.getInstance(context)
        // get() reads ContextProvider.applicationContext, so this call must run before dbCleanup
        // and any later get().
        ContextProvider.initIfNeeded(context)
        dbCleanup()
    }
    
    override fun get(): AppDatabase {
        return DbHelper.getInstance(ContextProvider.applicationContext)
    }
    
    // Removes work reports older than seven days
    fun dbCleanup() {
        // The cutoff is the current time minus 604,800,000 ms (7 × 86,400,000).
        tryCatchThrowable {
            get().workReportDao().deleteWorkReportsOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))
        }
    }
}
