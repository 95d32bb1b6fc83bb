package com.sydeLin.ang.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row holds the whole config as its JSON text.
 */
@Entity(tableName = "config")
data class ConfigEntity(
    @PrimaryKey
    val id: Int,
    val config: String
)
