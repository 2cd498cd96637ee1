package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import io.vallelin.utils.time.formatDayMonthYear

private const val ID = "id"

private const val API_CALL = "apicall"
private const val ENDPOINT = "endpoint"
private const val DAY_MONTH_YEAR = "day_month_year"
private const val TIME = "time"

private const val METERED_BYTES = "metered_bytes"
private const val UNMETERED_BYTES = "unmetered_bytes"

/**
 * dayMonthYear defaults from time because Kotlin evaluates defaults in order and time comes first;
 * a caller passing both values can make them disagree.
 */
@Entity(tableName = API_CALL)
data class ApiCallEntity @JvmOverloads constructor(

  @ColumnInfo(name = ENDPOINT)
  @SerializedName(value = ENDPOINT) var endpoint: String = "",

  @ColumnInfo(name = TIME)
  @SerializedName(value = TIME) var time: Long = System.currentTimeMillis(),

  @ColumnInfo(name = METERED_BYTES)
  @SerializedName(value = METERED_BYTES) var meteredBytes: Long = -1L,

  @ColumnInfo(name = UNMETERED_BYTES)
  @SerializedName(value = UNMETERED_BYTES) var unmeteredBytes: Long = -1L,

  @ColumnInfo(name = DAY_MONTH_YEAR)
  @SerializedName(value = DAY_MONTH_YEAR) var dayMonthYear: String = formatDayMonthYear(time),
  
  @SerializedName(value = ID)
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = ID) var id: Long = 0
)
