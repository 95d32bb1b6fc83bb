/*
 * Provides Moshi and the Config adapter that the cache data source uses to parse stored config
 * strings.
 */
package com.sydeLin.ang.di

import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.domain.ConfigJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides

@Module
object JsonModule {

    @Provides
    fun provideMoshi(): Moshi {
        // addLast keeps the reflection-based Kotlin factory behind any adapters added earlier. The
        // method is unscoped, so each injection builds a new Moshi.
        return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    }

    @Provides
    fun provideConfigJsonAdapter(moshi: Moshi): JsonAdapter<Config> {
        return ConfigJsonAdapter(moshi)
    }
}
