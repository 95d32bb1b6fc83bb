/*
 * Room access to the config table: getConfig streams the stored row as a Flow (null when empty),
 * and insert replaces on key conflict.
 */
package com.sydeLin.ang.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sydeLin.ang.data.entity.ConfigEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigDao {
    @Query("Select * From config ")
    fun getConfig() : Flow<ConfigEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: ConfigEntity)
}
