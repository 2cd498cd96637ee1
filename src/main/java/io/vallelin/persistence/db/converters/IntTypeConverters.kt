package io.vallelin.persistence.db.converters

import androidx.room.TypeConverter

/** Stores a list of ints as comma-separated text. */
object IntTypeConverters {

    @TypeConverter
    @JvmStatic
    fun listToString(list: List<Int>?): String? = list?.joinToString(",")

    @TypeConverter
    @JvmStatic
    fun stringToList(string: String?): List<Int> =
            string?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
}
