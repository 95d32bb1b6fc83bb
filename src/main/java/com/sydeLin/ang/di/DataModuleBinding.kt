/*
 * Binds ConfigRepository to ConfigRepositoryImpl, so injecting the interface yields the singleton
 * implementation.
 */
package com.sydeLin.ang.di

import com.sydeLin.ang.data.repo.ConfigRepository
import com.sydeLin.ang.data.repo.ConfigRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class DataModuleBinding {
    @Binds
    abstract fun bindConfigRepository(impl: ConfigRepositoryImpl): ConfigRepository
}
