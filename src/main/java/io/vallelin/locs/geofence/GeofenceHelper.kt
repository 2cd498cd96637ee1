/*
 * Adds and removes Play services geofences for one request and one PendingIntent, waiting on each
 * Task through TaskContract.awaitTask with a ten-second timeout. A successful add also stores the
 * request's geofence entities in the app database on a shared background executor. handleResult
 * later records each triggering geofence's transition against its request id, and
 * makePendingIntent builds the broadcast to GeofenceReceiver under a fixed request code.
 */
package io.vallelin.locs.geofence

import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.state.base.TaskContract
import io.vallelin.utils.logging.XLog
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class GeofenceHelper(private val geofencingRequest: GeofencingRequest,
                     private val pendingIntent: PendingIntent,
                     private val geofencingClient: GeofencingClient =
                         LocationServices.getGeofencingClient(ContextProvider.applicationContext)): TaskContract<Void> {

    override fun awaitTask(task: Task<Void>,
                           timeout: Long,
                           onSuccess: () -> Unit,
                           onError: (Throwable?) -> Unit) =
        super.awaitTask(task, timeout, onSuccess, onError)


    override fun provideRequestTask(): Task<Void> {
        // The original add task is returned; the continuation only persists the geofences.
        return geofencingClient.addGeofences(geofencingRequest.toGmsGeofencingRequest(), pendingIntent)
            .apply {
                // The insert runs on dbExecutor, off the callback thread; a failed add stores
                // nothing, and the insert is not ordered with awaitTask's callbacks.
                continueWith(dbExecutor) {
                    if (it.isSuccessful) {
                        EntityFinder.appDatabase.geofenceDao().insertAll(geofencingRequest.geofences)
                    }
                }
            }
    }

    override fun provideRemovalTask(): Task<Void> = geofencingClient.removeGeofences(pendingIntent)

    fun requestUpdates(onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        // 10 seconds converts to 10000 ms.
        val timeout = TimeUnit.SECONDS.toMillis(10L)

        awaitTask(provideRequestTask(), timeout, onSuccess, onError)
    }

    fun removeUpdates(onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        val timeout = TimeUnit.SECONDS.toMillis(10L)

        awaitTask(provideRemovalTask(), timeout, onSuccess, onError)
    }

    companion object {
        const val REQUEST_CODE = 1012

        /**
         * One thread for every instance, so inserts run one at a time in submission order.
         */
        private val dbExecutor = Executors.newSingleThreadExecutor()

        fun makePendingIntent(
            intent: Intent = Intent(ContextProvider.applicationContext, GeofenceReceiver::class.java),
            flags: Int = PendingIntent.FLAG_CANCEL_CURRENT): PendingIntent {

            // With the default FLAG_CANCEL_CURRENT, any existing matching PendingIntent under this
            // request code is cancelled before the new one is made.
            return PendingIntent.getBroadcast(ContextProvider.applicationContext, REQUEST_CODE, intent, flags)
        }

        fun handleResult(result: GeofencingEvent) {
            // An errored event writes nothing to the database.
            if (result.hasError()) {
                XLog.e("Geofencing event error: ${result.errorCode}")
                return
            }

            EntityFinder.appDatabase.geofenceDao().apply {
                result.triggeringGeofences.forEach {
                    // Each triggering geofence gets a one-element list holding the event's single
                    // transition.
                    updateTransitions(it.requestId, listOf(result.geofenceTransition))
                }
            }
        }
    }
}
