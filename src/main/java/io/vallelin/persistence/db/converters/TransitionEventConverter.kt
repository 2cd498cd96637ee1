package io.vallelin.persistence.db.converters

import androidx.room.TypeConverter
import com.google.android.gms.location.ActivityTransitionEvent
import org.json.JSONArray
import org.json.JSONObject

/** Stores activity transition events as a JSON array of {activityType, transitionType, elapsedRealTimeNanos}. */
object TransitionEventConverter {

    @TypeConverter
    @JvmStatic
    fun eventListToJson(events: List<ActivityTransitionEvent>?): String? = events?.let {
        JSONArray(it.map { event ->
            JSONObject()
                    .put(ACTIVITY_TYPE, event.activityType)
                    .put(TRANSITION_TYPE, event.transitionType)
                    .put(ELAPSED_REALTIME_NANOS, event.elapsedRealTimeNanos)
        }).toString()
    }

    @TypeConverter
    @JvmStatic
    fun jsonToEventList(json: String?): List<ActivityTransitionEvent> {
        if (json.isNullOrEmpty()) return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map { index ->
            array.getJSONObject(index).run {
                ActivityTransitionEvent(getInt(ACTIVITY_TYPE), getInt(TRANSITION_TYPE), getLong(ELAPSED_REALTIME_NANOS))
            }
        }
    }

    private const val ACTIVITY_TYPE = "activityType"
    private const val TRANSITION_TYPE = "transitionType"
    private const val ELAPSED_REALTIME_NANOS = "elapsedRealTimeNanos"
}
