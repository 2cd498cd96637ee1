package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.vallelin.persistence.db.entity.GeoFenceEntity

@Dao
interface GeofenceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(geoFenceEntity: GeoFenceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<GeoFenceEntity>)

    @Delete
    fun delete(geoFenceEntity: GeoFenceEntity)

    @Delete
    fun deleteAll(entities: List<GeoFenceEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(geoFenceEntity: GeoFenceEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(entities: List<GeoFenceEntity>)

    /** Records the [transitions] last reported for the geofence [requestId]. */
    @Transaction
    fun updateTransitions(requestId: String, transitions: List<Int>) {
        loadGeofenceForRequestId(requestId)?.let { geofence ->
            geofence.transitions = transitions
            update(geofence)
        }
    }

    @Query("DELETE FROM geofence")
    fun deleteAllRowsInTable()

    @Query("SELECT * FROM geofence WHERE requestId = :requestId")
    fun loadGeofenceForRequestId(requestId: String): GeoFenceEntity?

    @Query("SELECT * FROM geofence WHERE lat = :lat AND lng = :lng")
    fun loadGeofencesAtLocation(lat: Double, lng: Double): List<GeoFenceEntity>

    @Query("SELECT * FROM geofence LIMIT :limit")
    fun loadGeofences(limit: Int): List<GeoFenceEntity>

    @Query("SELECT * FROM geofence")
    fun loadAllGeofences(): List<GeoFenceEntity>

    @Query("SELECT COUNT(*) FROM geofence")
    fun countAllGeofences(): Int
}
