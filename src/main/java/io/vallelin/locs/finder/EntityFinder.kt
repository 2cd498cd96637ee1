package io.vallelin.locs.finder

import android.content.Context
import io.vallelin.locs.finder.db.DatabaseEntity
import io.vallelin.persistence.AppDatabase

/** Finds the SDK's shared entities; [initIfNeeded] must run first (the SDK start and every worker call it). */
object EntityFinder {

    @Volatile
    private var databaseEntity: DatabaseEntity? = null

    val appDatabase: AppDatabase
        get() = (databaseEntity ?: throw IllegalStateException("EntityFinder.initIfNeeded was not called")).get()

    @Synchronized
    fun initIfNeeded(context: Context) {
        if (databaseEntity == null) databaseEntity = DatabaseEntity(context)
    }
}
