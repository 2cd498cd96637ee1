/*
 * Maps a stored GeoFenceEntity field by field onto a Play services circular Geofence. By default
 * it watches enter, exit and dwell together, combined with or into one bit mask.
 */
@file:JvmName("GeofencingRequestKt")

package io.vallelin.locs.geofence

import com.google.android.gms.location.Geofence
import io.vallelin.persistence.db.entity.GeoFenceEntity

fun GeoFenceEntity.toGmsGeofence(transitionTypes: Int =
                                        Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL): Geofence =
    Geofence.Builder()
        .setRequestId(requestId)
        .setCircularRegion(lat, lng, radius)
        .setNotificationResponsiveness(notificationResponsiveness)
        .setExpirationDuration(expirationDuration)
        .setLoiteringDelay(loiteringDelay)
        .setTransitionTypes(transitionTypes)
        .build()
