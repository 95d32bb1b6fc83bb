package com.sydeLin.ang.data.repo

import com.sydeLin.ang.data.dao.ConfigDao
import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.entity.ConfigEntity
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConfigCacheDataSource @Inject constructor(
    private val configDao: ConfigDao,
    private val configJsonAdapter: JsonAdapter<Config>
) {
    /**
     * Emits null when no row or config string is stored, or when fromJson yields null or fails.
     */
    fun getConfig(): Flow<Config?> {
        return configDao.getConfig().map { entity ->
            entity?.config?.let { configString ->
                runCatching { configJsonAdapter.fromJson(configString) }.getOrNull()
            }
        }
    }


    /**
     * Always writes id 1, so every save targets the same single row.
     */
    suspend fun save(config: String) {
        configDao.insert(ConfigEntity(id = 1, config = config))
    }
}
