/*
 * Stores one activity-recognition sample from Google Play services as a Room row that also
 * serializes with Gson. The companion build copies elapsed realtime, the most probable activity,
 * the probable-activity list and the result time out of an ActivityRecognitionResult. It leaves id
 * at 0 for Room to assign and stamps createdAt with the wall clock at construction, and
 * getActivityConfidence reads confidences back from the copied list.
 */
package io.vallelin.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.gson.annotations.SerializedName

/**
 * No ColumnInfo is given, so Room names the columns after the properties and the SerializedName
 * keys such as elapsed_time only shape the JSON.
 */
@Entity(tableName = ActivityRecognitionEntity.ACTIVITY_RECOGNITION)
data class ActivityRecognitionEntity @JvmOverloads constructor(

  @PrimaryKey(autoGenerate = true)
  @SerializedName(value = ID) var id: Long = 0,

  @SerializedName(value = CREATED_AT) var createdAt: Long = System.currentTimeMillis(),

  @SerializedName(value = ELAPSED_TIME)
  var elapsedRealtimeMillis: Long = -1L,

  @SerializedName(value = MOST_PROBABLE_ACTIVITY)
  var mostProbableActivity: DetectedActivity? = null,

  @SerializedName(value = PROBABLE_ACTIVITIES)
  var probableActivities: List<DetectedActivity> = mutableListOf(),

  @SerializedName(value = DETECTION_TIME) var detectionTime: Long = -1L
) {

  /**
   * Returns the confidence of a certain activity code with in the probable activities.
   * @param detectedActivityTypeInt Int
   * @return Int
   */
  fun getActivityConfidence(detectedActivityTypeInt: Int): Int {
    // Returns the confidence of the first entry whose type matches; an empty list or an absent
    // type falls through to 0, so a missing activity reads the same as zero confidence.
    for (activity in probableActivities) {
      if (activity.type == detectedActivityTypeInt) {
        return activity.confidence
      }
    }
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class comparison, so a null argument or a subclass instance never counts as equal.
    if (javaClass != other?.javaClass) return false

    other as ActivityRecognitionEntity

    // All six properties must match, including id and createdAt, so two rows built from the same
    // result at different moments differ.
    if (id != other.id) return false
    if (elapsedRealtimeMillis != other.elapsedRealtimeMillis) return false
    if (mostProbableActivity != other.mostProbableActivity) return false
    if (probableActivities != other.probableActivities) return false
    if (detectionTime != other.detectionTime) return false
    return createdAt == other.createdAt
  }

  // mostProbableActivity is left out of the hash on purpose; equal entities still hash alike.
  override fun hashCode(): Int {
    var result = elapsedRealtimeMillis.hashCode()
    result = 31 * result + probableActivities.hashCode()
    result = 31 * result + detectionTime.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + createdAt.hashCode()
    return result
  }

  companion object {

    const val ACTIVITY_RECOGNITION: String = "activity_recog"
    const val CREATED_AT: String = "created_at"
    const val ELAPSED_TIME: String = "elapsed_time"
    const val ID: String = "id"
    const val MOST_PROBABLE_ACTIVITY: String = "most_probable"
    const val PROBABLE_ACTIVITIES: String = "probable_activities"
    const val DETECTION_TIME: String = "detection_time"

    /**
     * createdAt takes its default at this call, so it records when the row was built, while
     * detectionTime keeps the result's own time.
     */
    fun build(recognitionResult: ActivityRecognitionResult): ActivityRecognitionEntity {
      return ActivityRecognitionEntity(
          elapsedRealtimeMillis = recognitionResult.elapsedRealtimeMillis,
          mostProbableActivity = recognitionResult.mostProbableActivity,
          probableActivities = recognitionResult.probableActivities,
          detectionTime = recognitionResult.time
      )
    }
  }
}
