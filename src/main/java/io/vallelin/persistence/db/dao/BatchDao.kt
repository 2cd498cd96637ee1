package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.BatchEntity

@Dao
interface BatchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(locationEntities: List<BatchEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locationEntity: BatchEntity)

    @Delete
    fun deleteAll(locationEntities: List<BatchEntity>)

    @Delete
    fun delete(locationEntity: BatchEntity)

    @Query("DELETE FROM batch")
    fun deleteAllRowsInTable()

    @Query("SELECT * FROM batch WHERE time =:time ORDER BY time DESC LIMIT 1")
    fun loadBatchAtTime(time: Long): BatchEntity?

    @Query("SELECT COUNT(*) FROM batch")
    fun countBatches(): Int

    @Query("SELECT * FROM batch ORDER BY time DESC LIMIT :limit")
    fun loadBatches(limit: Long): List<BatchEntity>

    @Query("SELECT * FROM batch LIMIT :limit")
    fun loadLiveBatches(limit: Long): LiveData<List<BatchEntity>>

    @Query("SELECT * FROM batch WHERE time >= :startTime AND time <= :endTime LIMIT :limit")
    fun loadLiveBatchesWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<BatchEntity>>

    @Query("SELECT COUNT(*) FROM batch WHERE time < :time")
    fun countBatchesEarlierThan(time: Long): Int

    @Query("SELECT * FROM batch WHERE time < :time ORDER BY time DESC LIMIT :limit")
    fun loadBatchesEarlierThan(time: Long, limit: Long): List<BatchEntity>

    @Query("SELECT COUNT(*) FROM batch WHERE time > :startTime AND time < :endTime")
    fun countBatchesBetweenTimes(startTime: Long, endTime: Long): Int

    @Query("SELECT * FROM batch WHERE time > :startTime AND time < :endTime ORDER BY time DESC LIMIT :limit")
    fun loadBatchesBetweenTimes(startTime: Long, endTime: Long, limit: Long): List<BatchEntity>

    @Query("SELECT COUNT(DISTINCT(time)) FROM batch")
    fun countDistinctTimes(): Int

    @Query("SELECT DISTINCT(time) FROM batch ORDER BY time DESC LIMIT :limit")
    fun loadDistinctTimes(limit: Long): List<Long>
}
