package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.BcnKnownEntity

@Dao
interface BcnKnownDao {

    /*
        Inserts:
    */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bcnKnownEntity: BcnKnownEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(nearbyBcEntities: List<BcnKnownEntity?>?)


    /*
        Deletes:
     */

    @Delete
    fun delete(bcnKnownEntity: BcnKnownEntity?)

    @Delete
    fun deleteAll(bcnKnownEntities: List<BcnKnownEntity?>?)

    @Query("DELETE FROM tbl_bcn_known")
    fun deleteAllRowsFromTable()

    @Query("DELETE FROM tbl_bcn_known where time_capture_saved_millis < :timeLimit")
    fun deleteAllBefore(timeLimit: Long)


    /*
        Queries:
     */



    @Query("SELECT COUNT(*) FROM tbl_bcn_known")
    fun countBcnKnown(): Int

    @Query("SELECT COUNT(*) FROM tbl_bcn_known WHERE uuid = :uuid and major = :major and minor = :minor")
    fun countBcnKnownMatching(uuid: String, major: String, minor: String): Int

    @Query("SELECT COUNT(*) FROM tbl_bcn_known WHERE lat_last_found = :currentLat and " +
                                    "lng_last_found = :currentLng and time_capture_saved_millis > :maxTimeInMillis")
    fun countBcnKnownLike(currentLat: String, currentLng: String, maxTimeInMillis: Long): Int



    @Query("SELECT * FROM tbl_bcn_known where lat_last_found = :latitude and " +
                                    "lng_last_found = :longitude LIMIT :limit")
    fun loadBcnKnownMatchingLatLng(latitude: String, longitude: String, limit: Long): List<BcnKnownEntity>



    @Query("SELECT * FROM tbl_bcn_known sigK " +
                        "WHERE uuid = :uuid and major = :major and minor = :minor LIMIT 1")
    fun loadMatchingKnownBcnHasThree(uuid: String, major: String, minor: String): BcnKnownEntity?



    @Query("SELECT * FROM tbl_bcn_known sigK " +
                        "WHERE uuid = :uuid and major = :major and minor = :minor LIMIT :limit")
    fun loadBcnKnownMatching(uuid: String, major: String, minor: String, limit: Long): List<BcnKnownEntity>



    @Query("SELECT * FROM tbl_bcn_known where lat_last_found = :currentLat and " +
            "lng_last_found = :currentLng and time_capture_saved_millis > :maxTimeInMillis LIMIT :limit")
    fun loadBcnKnownLike(currentLat: String, currentLng: String, maxTimeInMillis: Long,
                         limit: Long): List<BcnKnownEntity>



    @Query("SELECT * FROM tbl_bcn_known where updated_at < :updatedAt LIMIT :limit")
    fun loadBcnKnownMatchingUpdatedAt(updatedAt: Long, limit: Long): List<BcnKnownEntity>



    @Query("SELECT * FROM tbl_bcn_known LIMIT :limit")
    fun loadBcnKnown(limit: Long): List<BcnKnownEntity>
}
