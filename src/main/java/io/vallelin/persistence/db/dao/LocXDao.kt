package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.LocXEntity

@Dao
interface LocXDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(locXEntity: LocXEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(locs: List<LocXEntity?>?)



    @Delete
    fun delete(locXEntity: LocXEntity?)

    @Delete
    fun deleteAll(locXEntities: List<LocXEntity>)

    @Query("DELETE FROM tbl_loc_x WHERE loc_at  < :loc_at")
    fun deleteLocXEntitiesOlderThan(loc_at: Long): Int


    @Query("SELECT * FROM tbl_loc_x WHERE loc_at = :loc_at")
    fun loadLocXEntity(loc_at: Long): LocXEntity?


    @Query("SELECT * FROM tbl_loc_x WHERE loc_at IN (:loc_atSet)")
    fun loadLocXEntities(loc_atSet: Set<Long>): List<LocXEntity>?


    @Query("SELECT * FROM tbl_loc_x WHERE loc_at  < :loc_at")
    fun loadLocXEntitiesOlderThan(loc_at: Long): List<LocXEntity>


    @Query("SELECT * FROM tbl_loc_x ORDER BY loc_at DESC LIMIT 1")
    fun loadMostRecentLocXEntity(): LocXEntity?


    @Query("SELECT * FROM tbl_loc_x ORDER BY loc_at DESC")
    fun loadLocationsSync(): List<LocXEntity>


    @Query("select * from tbl_loc_x WHERE tech_signals_sent = 1 and all_tech_signals_sent =:all_tech_signals_sent ORDER BY loc_at DESC LIMIT :limit")
    fun loadLocationsSyncLimit(limit: Int, all_tech_signals_sent: Boolean): List<LocXEntity>


    @Query("SELECT COUNT(*) FROM tbl_loc_x WHERE tech_signals_sent = 1 and all_tech_signals_sent =:all_tech_signals_sent")
    fun locXCount(all_tech_signals_sent: Boolean): Int


    @Query("SELECT COUNT(*) FROM tbl_loc_x")
    fun countAll(): Int


    @Query("SELECT COUNT(*) FROM tbl_loc_x WHERE all_tech_signals_sent =:all_tech_signals_sent")
    fun countRows(all_tech_signals_sent: Boolean): Int




    @Query("SELECT COUNT(*) FROM tbl_loc_x where provider = :source and day_month_year = :dayMonthYear")
    fun countForSourceAndDay(source: String, dayMonthYear: String): Int

}
