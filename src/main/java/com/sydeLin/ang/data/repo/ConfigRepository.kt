package com.sydeLin.ang.data.repo

import com.sydeLin.ang.data.domain.Config
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    /**
     * Emits null when no config is cached or it cannot be read.
     */
    fun getConfig(refresh: Boolean = true): Flow<Config?>
    suspend fun save(config: String)
}
