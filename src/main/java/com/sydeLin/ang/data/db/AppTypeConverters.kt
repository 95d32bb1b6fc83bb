package com.sydeLin.ang.data.db

import androidx.room.TypeConverter

/**
 * Stores a list of strings as one column, one item per line.
 */
class AppTypeConverters {
    @TypeConverter
    fun fromList(value: List<String>?): String? = value?.joinToString("\n")

    @TypeConverter
    fun toList(value: String?): List<String>? = value?.split("\n")
}
