package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.ApiCallEntity

@Dao
interface ApiCallDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(apiCallEntity: ApiCallEntity)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(apiCallEntities: List<ApiCallEntity?>?)


    @Delete
    fun delete(apiCallEntity: ApiCallEntity?)


    @Delete
    fun deleteAll(apiCallEntities: List<ApiCallEntity>)


    @Query("SELECT * FROM tbl_api_calls ORDER BY api_call_time DESC, id DESC LIMIT :limit")
    fun loadApiCalls(limit: Int): List<ApiCallEntity>

    @Query("SELECT * FROM tbl_api_calls WHERE endpoint = :endpoint ORDER BY api_call_time DESC, id DESC LIMIT :limit")
    fun loadApiCallsForEndpoint(endpoint: String, limit: Int): List<ApiCallEntity>


    @Query("SELECT * FROM tbl_api_calls WHERE day_month_year = :dayMonthYear ORDER BY api_call_time DESC, id DESC LIMIT :limit")
    fun loadApiCallsForDate(dayMonthYear: String, limit: Int): List<ApiCallEntity>


    @Query("SELECT SUM(bytes_consumed) FROM tbl_api_calls WHERE metered = 1 and  day_month_year = :dayMonthYear")
    fun meteredBytesConsumedForDay(dayMonthYear: String): Long



    @Query("SELECT SUM(bytes_consumed) FROM tbl_api_calls WHERE metered = 0 and  day_month_year = :dayMonthYear")
    fun unmeteredBytesConsumedForDay(dayMonthYear: String): Long


    @Query("SELECT SUM(bytes_consumed) FROM tbl_api_calls WHERE day_month_year = :dayMonthYear")
    fun bytesConsumedForDay(dayMonthYear: String): Long


    @Query("SELECT SUM(bytes_consumed) FROM tbl_api_calls WHERE metered = 1 and  day_month_year = :dayMonthYear and endpoint = :endpoint")
    fun endpointMeteredBytesConsumedForDay(endpoint: String, dayMonthYear: String): Long


    @Query("SELECT SUM(bytes_consumed) FROM tbl_api_calls WHERE day_month_year = :dayMonthYear and endpoint = :endpoint")
    fun endpointBytesConsumedForDay(endpoint: String, dayMonthYear: String): Long


    @Query("DELETE FROM tbl_api_calls")
    fun clearTable()


    @Query("SELECT COUNT(*) FROM tbl_api_calls")
    fun countAll(): Long


    @Query("SELECT COUNT(*) FROM tbl_api_calls WHERE endpoint = :endpoint")
    fun countApiCallsForEndpoint(endpoint: String): Long


    @Query("SELECT COUNT(*) FROM tbl_api_calls WHERE day_month_year = :dayMonthYear")
    fun countApiCallsForDate(dayMonthYear: String): Long


}
