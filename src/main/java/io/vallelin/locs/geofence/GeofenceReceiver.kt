package io.vallelin.locs.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingEvent
import io.vallelin.locs.finder.EntityFinder

/** Receives the geofence transitions requested through [GeofenceHelper.makePendingIntent]. */
class GeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent) ?: return
        val pendingResult = goAsync()
        Thread {
            try {
                EntityFinder.initIfNeeded(context)
                GeofenceHelper.handleResult(event)
            } finally {
                pendingResult.finish()
            }
        }.start()
    }
}
