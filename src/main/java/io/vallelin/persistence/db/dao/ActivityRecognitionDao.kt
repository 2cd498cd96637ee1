package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.ActivityRecognitionEntity

@Dao
interface ActivityRecognitionDao {


    // Insert:


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ActivityRecognitionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entityList: List<ActivityRecognitionEntity?>?)


    // Delete:

    @Delete fun delete(entity: ActivityRecognitionEntity?)

    @Delete fun deleteAll(entityList: List<ActivityRecognitionEntity>)

    @Query("DELETE FROM tbl_activity_recognition")
    fun clearTable()


    // Query:


    @Query("SELECT COUNT(*) FROM tbl_activity_recognition")
    fun countAll(): Long

    @Query("SELECT * FROM tbl_activity_recognition WHERE id = :id")
    fun getActivityRecognitionEntity(id: Long): ActivityRecognitionEntity?

    @Query("SELECT * FROM tbl_activity_recognition " +
            "ORDER BY created_at DESC LIMIT :limit")
    fun getMostRecent(limit: Int): List<ActivityRecognitionEntity>
}
