package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.ActivityTransitionEntity

@Dao
interface ActivityTransitionDao {


    // Insert:

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ActivityTransitionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entityList: List<ActivityTransitionEntity?>?)


    // Delete:

    @Delete
    fun delete(entity: ActivityTransitionEntity?)

    @Delete
    fun deleteAll(entityList: List<ActivityTransitionEntity>)


    @Query("DELETE FROM tbl_activity_transition")
    fun clearTable()


    // Query:


    @Query("SELECT COUNT(*) FROM tbl_activity_transition")
    fun countAll(): Long

    @Query("SELECT * FROM tbl_activity_transition WHERE id = :id")
    fun getActivityTransitionEntity(id: Long): ActivityTransitionEntity?

    @Query("SELECT * FROM tbl_activity_transition " +
            "ORDER BY created_at DESC LIMIT :limit")
    fun getMostRecent(limit: Int): List<ActivityTransitionEntity>
}
