package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.BCaptureEntity

@Dao
interface BCaptureDao {


    /*
        Inserts:
    */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bCaptureEntity: BCaptureEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(bCaptureEntities: List<BCaptureEntity?>?)


    /*
        Deletes:
    */


    @Delete
    fun delete(bCaptureEntity: BCaptureEntity)

    @Delete
    fun deleteAll(bCaptureEntities: List<BCaptureEntity>)


    @Query("DELETE FROM tbl_bcapture")
    fun deleteAllRowsInTable()



    /*
        Queries:
    */

    @Query("SELECT * FROM tbl_bcapture ORDER BY capture_time ASC LIMIT :limit")
    fun loadBCaptures(limit: Long): List<BCaptureEntity>

    @Query("SELECT * FROM tbl_bcapture WHERE capture_time = :locationTime LIMIT :limit")
    fun loadBCapturesAtTime(locationTime: Long, limit: Long): List<BCaptureEntity>

    @Query("SELECT * FROM tbl_bcapture WHERE uuid = :uuid and major = :major and minor = :minor LIMIT :limit")
    fun loadBCapturesMatching(uuid: String, major: String, minor: String, limit: Long): List<BCaptureEntity>

    @Query("SELECT DISTINCT capture_time FROM tbl_bcapture ORDER BY capture_time ASC LIMIT :limit")
    fun loadDistinctTimes(limit: Long): List<Long>

    @Query("SELECT * FROM tbl_bcapture ORDER BY capture_time ASC LIMIT :limit")
    fun loadLiveBatches(limit: Long): LiveData<List<BCaptureEntity>>

    @Query("SELECT * FROM tbl_bcapture WHERE capture_time BETWEEN :startTime AND :endTime ORDER BY capture_time ASC LIMIT :limit")
    fun loadLiveCapturesWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<BCaptureEntity>>

    @Query("SELECT COUNT(*) FROM tbl_bcapture")
    fun countBCaptures(): Int

    @Query("SELECT COUNT(*) FROM tbl_bcapture WHERE capture_time = :locationTime")
    fun countBCapturesAtTime(locationTime: Long): Int

    @Query("SELECT COUNT(*) FROM tbl_bcapture WHERE uuid = :uuid and major = :major and minor = :minor")
    fun countBCapturesMatching(uuid: String, major: String, minor: String): Int

    @Query("SELECT COUNT(DISTINCT capture_time) FROM tbl_bcapture")
    fun countDistinctTimes(): Int
}
