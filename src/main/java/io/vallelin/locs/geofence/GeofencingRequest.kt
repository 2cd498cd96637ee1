/*
 * Holds the geofence entities and initial trigger for one registration and converts them into a
 * Play services GeofencingRequest, using toGmsGeofence's default transition types.
 */
package io.vallelin.locs.geofence

import com.google.android.gms.location.Geofence
import io.vallelin.persistence.db.entity.GeoFenceEntity

data class GeofencingRequest(
    val geofences: List<GeoFenceEntity>,
    val initialTrigger: Int = Geofence.GEOFENCE_TRANSITION_ENTER) {

    fun toGmsGeofencingRequest(): com.google.android.gms.location.GeofencingRequest {
        // Fully qualified because this class shares the Play services name.
        return com.google.android.gms.location.GeofencingRequest.Builder().apply {
            addGeofences(geofences.map { it.toGmsGeofence() })
            setInitialTrigger(initialTrigger)
        }.build()
    }
}
