package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.XTechSignalEntity

@Dao
interface XTechSignalDao {
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(xTechSignalEntity: XTechSignalEntity?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(xTechSignalEntities: List<XTechSignalEntity?>?)
    
    
    @Delete
    fun delete(xTechSignalEntity: XTechSignalEntity?)

    @Delete
    fun deleteAll(xTechSignalEntities: List<XTechSignalEntity>)

    @Query("DELETE FROM tbl_x_tech_signal WHERE loc_at < :time ")
    fun deleteTechSignalsOlderThan(time: Long)


    @Query("SELECT * FROM tbl_x_tech_signal ORDER BY loc_at ASC LIMIT :limit")
    fun loadXTechSignals(limit: Long): List<XTechSignalEntity>


    @Query("SELECT * FROM tbl_x_tech_signal where loc_at < :time LIMIT :limit")
    fun loadXTechSignalsOlderThan(time: Long, limit: Long): List<XTechSignalEntity>


    @Query("SELECT * FROM tbl_x_tech_signal where loc_at = :loc_at LIMIT :limit")
    fun loadXTechSignalsAtTime(loc_at: Long, limit: Int): List<XTechSignalEntity>


    @Query("SELECT * FROM tbl_x_tech_signal ORDER BY loc_at ASC LIMIT :limit")
    fun loadLiveTechSignals(limit: Long): LiveData<List<XTechSignalEntity>>

    @Query("SELECT * FROM tbl_x_tech_signal WHERE loc_at BETWEEN :startTime AND :endTime ORDER BY loc_at ASC LIMIT :limit")
    fun loadLiveTechSignalsWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<XTechSignalEntity>>


    @Query("SELECT COUNT(*) FROM tbl_x_tech_signal ")
    fun countXTechSignals(): Int

    @Query("SELECT COUNT(*) FROM tbl_x_tech_signal where loc_at < :time")
    fun countXTechSignalsOlderThan(time: Long): Int


    @Query("SELECT COUNT(*) FROM tbl_x_tech_signal where loc_at = :loc_at")
    fun countXTechSignalsAtTime(loc_at: Long): Int

}
