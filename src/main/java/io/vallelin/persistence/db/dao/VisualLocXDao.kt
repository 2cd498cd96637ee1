package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.VisualLocXEntity

@Dao
interface VisualLocXDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(visualLocXEntity: VisualLocXEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(visualLocXEntities: List<VisualLocXEntity?>?)


    @Delete
    fun delete(visualLocXEntity: VisualLocXEntity?)

    @Delete
    fun deleteAll(visualLocXEntities: List<VisualLocXEntity>?)


    @Query("select * from tbl_visual_loc_x order by loc_at DESC LIMIT :limit")
    fun loadVisualLocXEntities(limit: Long): List<VisualLocXEntity>


    @Query("select * from tbl_visual_loc_x order by loc_at DESC LIMIT :limit")
    fun loadLiveVisualLocXEntities(limit: Long): LiveData<List<VisualLocXEntity>>


    @Query("select * from tbl_visual_loc_x where loc_at =:loc_at")
    fun loadVisualLocXEntity(loc_at: Long): VisualLocXEntity?


    @Query("select * from tbl_visual_loc_x where loc_at =:loc_at")
    fun loadLiveVisualLocXEntity(loc_at: Long): LiveData<VisualLocXEntity>


    @Query("SELECT * FROM tbl_visual_loc_x WHERE loc_at BETWEEN :startTime AND :endTime ORDER BY loc_at ASC LIMIT :limit")
    fun loadLocationsWithDatesBetween(startTime: Long, endTime: Long, limit: Int): List<VisualLocXEntity>


    @Query("SELECT * FROM tbl_visual_loc_x WHERE loc_at BETWEEN :startTime AND :endTime ORDER BY loc_at ASC LIMIT :limit")
    fun loadLiveLocationsWithDatesBetween(startTime: Long, endTime: Long, limit: Int): LiveData<List<VisualLocXEntity>>



    @Query("SELECT * FROM tbl_visual_loc_x WHERE loc_at < :locAt ORDER BY loc_at DESC LIMIT :limit")
    fun loadVisualLocXEarlierThanLocAt(locAt: Long, limit: Int): List<VisualLocXEntity>


    @Query("SELECT * FROM tbl_visual_loc_x WHERE loc_at < :locAt ORDER BY loc_at DESC LIMIT :limit")
    fun loadLiveVisualLocXEarlierThanLocAt(locAt: Long, limit: Int): LiveData<List<VisualLocXEntity>>


    @Query("SELECT * FROM tbl_visual_loc_x WHERE loc_at IN (:loc_atSet)")
    fun loadVisualLocXAtTimes(loc_atSet: Set<Long>): List<VisualLocXEntity>


    @Query("SELECT COUNT(*) FROM tbl_visual_loc_x WHERE loc_at < :locAt")
    fun countVisualLocXEarlierThanLocAt(locAt: Long): Int


    @Query("SELECT COUNT(*) FROM tbl_visual_loc_x WHERE loc_at IN (:loc_atSet)")
    fun countVisualLocXAtTimes(loc_atSet: Set<Long>): Int


    @Query("SELECT COUNT(*) FROM tbl_visual_loc_x")
    fun countVisualLocXEntities(): Int




}
