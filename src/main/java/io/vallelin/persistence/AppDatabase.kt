package io.vallelin.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.vallelin.persistence.db.dao.ActivityRecognitionDao
import io.vallelin.persistence.db.dao.ActivityTransitionDao
import io.vallelin.persistence.db.dao.ApiCallDao
import io.vallelin.persistence.db.dao.BCaptureDao
import io.vallelin.persistence.db.dao.BatchDao
import io.vallelin.persistence.db.dao.BcnKnownDao
import io.vallelin.persistence.db.dao.GeofenceDao
import io.vallelin.persistence.db.dao.LocXDao
import io.vallelin.persistence.db.dao.SignalDao
import io.vallelin.persistence.db.dao.VisualLocXDao
import io.vallelin.persistence.db.dao.WorkReportDao
import io.vallelin.persistence.db.dao.XTechSignalDao
import io.vallelin.persistence.db.entity.ActivityRecognitionEntity
import io.vallelin.persistence.db.entity.ActivityTransitionEntity
import io.vallelin.persistence.db.entity.ApiCallEntity
import io.vallelin.persistence.db.entity.BCaptureEntity
import io.vallelin.persistence.db.entity.BatchEntity
import io.vallelin.persistence.db.entity.BcnKnownEntity
import io.vallelin.persistence.db.entity.GeoFenceEntity
import io.vallelin.persistence.db.entity.LocXEntity
import io.vallelin.persistence.db.entity.VisualLocXEntity
import io.vallelin.persistence.db.entity.WorkReportEntity
import io.vallelin.persistence.db.entity.XTechSignalEntity

@Database(
    entities = [
        LocXEntity::class,
        VisualLocXEntity::class,
        XTechSignalEntity::class,
        BcnKnownEntity::class,
        BCaptureEntity::class,
        ApiCallEntity::class,
        WorkReportEntity::class,
        GeoFenceEntity::class,
        ActivityRecognitionEntity::class,
        ActivityTransitionEntity::class,
        BatchEntity::class
    ],  version = 13, exportSchema = true)
abstract class AppDatabase: RoomDatabase() {


    companion object {


        var DATABASE_NAME = "basic-x-db"
            private set


        @Volatile private var sInstance: AppDatabase? = null


        @JvmStatic
        fun getInstance(context: Context): AppDatabase {

            if (sInstance == null) {

                synchronized(AppDatabase::class.java) {

                    if (sInstance == null) {
                        sInstance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }


            return sInstance as AppDatabase
        }
    }




    abstract fun bCaptureDao(): BCaptureDao

    abstract fun signalDao(): SignalDao

    abstract fun xTechSignalDao(): XTechSignalDao

    abstract fun bcnKnownDao(): BcnKnownDao

    abstract fun locXDao(): LocXDao

    abstract fun visualLocXDao(): VisualLocXDao

    abstract fun apiCallDao(): ApiCallDao

    abstract fun workReportDao(): WorkReportDao

    abstract fun activityRecognitionDao(): ActivityRecognitionDao

    abstract fun activityTransitionDao(): ActivityTransitionDao

    abstract fun geofenceDao(): GeofenceDao

    abstract fun batchDao(): BatchDao


}
