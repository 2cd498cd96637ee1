/*
 * Stores the transition events of one Google Play services ActivityTransitionResult as a Room row
 * with Gson key names. build copies only the event list, so id stays 0 for Room to generate and
 * createdAt is the wall-clock time of the call.
 */
package io.vallelin.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.gson.annotations.SerializedName

@Entity(tableName = ActivityTransitionEntity.ACTIVITY_TRANSITION)
data class ActivityTransitionEntity @JvmOverloads constructor(

  @PrimaryKey(autoGenerate = true)
  @SerializedName(value = ID) var id: Long = 0,

  @SerializedName(value = CREATED_AT) var createdAt: Long = System.currentTimeMillis(),

  @SerializedName(value = TRANSITION_EVENTS) var transitionEvents: List<ActivityTransitionEvent> = mutableListOf()
) {

  companion object {

    const val ACTIVITY_TRANSITION: String = "activity_transition"
    const val CREATED_AT: String = "created_at"
    const val ID: String = "id"
    /**
     * The JSON key keeps this exact mixed case, so any reader of the serialized form must match
     * it.
     */
    const val TRANSITION_EVENTS : String = "transition_EVENTS"

    fun build(activityTransitionResult: ActivityTransitionResult): ActivityTransitionEntity {
      return ActivityTransitionEntity(transitionEvents = activityTransitionResult.transitionEvents)
    }
  }
}
