package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.WorkReportEntity

@Dao
interface WorkReportDao {


    /*
        Inserts:
    */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(workReportEntity: WorkReportEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(workReportEntities: List<WorkReportEntity?>?)


    /*
        Deletes:
     */

    @Delete
    fun delete(workReportEntity: WorkReportEntity?)

    @Delete
    fun deleteAll(workReportEntities: List<WorkReportEntity?>?)


    @Query("DELETE FROM tbl_work_report WHERE endpoint = 0 AND time_collected < :time")
    fun deleteWorkReportsOlderThan(time: Long): Int


    /*
        Queries:
     */


    @Query("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND time_collected < :time LIMIT :limit")
    fun loadWorkReportsOlderThan(time: Long, limit: Long): List<WorkReportEntity?>?



    @Query("SELECT * FROM tbl_work_report LIMIT :limit")
    fun loadWorkReports(limit: Long): List<WorkReportEntity?>?



    @Query("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND tag = :tag ORDER BY time_collected DESC LIMIT 1")
    fun loadMostRecentWorkReport(tag: String?): WorkReportEntity?




    @Query("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND tag = :tag ORDER BY time_collected DESC LIMIT :limit")
    fun loadWorkReportsForTag(tag: String?, limit: Long): List<WorkReportEntity?>?


    @Query("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 AND tag = :tag")
    fun countWorkReportsForTag(tag: String?): Int




    @Query("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0")
    fun countWorkReports(): Int




    @Query("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 and tag = :tag and day_month_year = :dayMonthYear")
    fun countWorkReportsForTagAndDay(tag: String?, dayMonthYear: String): Int


    @Query("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 AND time_collected < :time")
    fun countWorkReportsOlderThan(time: Long): Int




    @Query("SELECT SUM(duration_in_millis) FROM tbl_work_report WHERE endpoint = 0 AND tag = :tag and day_month_year = :dayMonthYear")
    fun durationMillisForTagAndDay(tag: String?, dayMonthYear: String): Long?



    @Query("SELECT SUM(duration_in_millis) FROM tbl_work_report WHERE endpoint = 0 AND day_month_year = :dayMonthYear")
    fun durationMillisForDay(dayMonthYear: String): Long?


    @Query("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 AND tag = :tag and time_collected > :floor and time_collected < :ceiling")
    fun countWorkReportsBetweenTimesForTag(tag: String?, floor: Long, ceiling: Long): Int





    @Query("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND tag = :workTag AND time_collected > :floor AND time_collected < :ceiling LIMIT :limit")
    fun loadWorkReportsBetweenTimes(workTag: String?, floor: Long, ceiling: Long, limit: Long): List<WorkReportEntity>

}
