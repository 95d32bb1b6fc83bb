/*
 * Singleton repository that forwards reads and writes straight to the local config cache.
 */
package com.sydeLin.ang.data.repo

import com.sydeLin.ang.data.domain.Config
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ConfigRepositoryImpl @Inject constructor(
    private val cache: ConfigCacheDataSource
) : ConfigRepository {
    /**
     * The refresh flag has no effect here, and the cache flow is returned as is.
     */
    override fun getConfig(refresh: Boolean): Flow<Config?> {
        return cache.getConfig()
    }

    override suspend fun save(config: String) {
        cache.save(config)
    }
}
