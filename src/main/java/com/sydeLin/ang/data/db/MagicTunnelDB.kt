/*
 * Room database at schema version 1 with the single ConfigEntity table, AppTypeConverters for
 * column types, and configDao as its accessor.
 */
package com.sydeLin.ang.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.sydeLin.ang.data.dao.ConfigDao
import com.sydeLin.ang.data.entity.ConfigEntity

@Database(entities = [ConfigEntity::class], version = 1)
@TypeConverters(AppTypeConverters::class)
abstract class MagicTunnelDB : RoomDatabase() {
    abstract fun configDao(): ConfigDao
}
