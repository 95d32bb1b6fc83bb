/*
 * Builds the Room database file app.db once with MIGRATION_1_2 registered, and exposes its
 * ConfigDao as a singleton so all callers share one database.
 */
package com.sydeLin.ang.di

import android.content.Context
import androidx.room.Room
import com.sydeLin.ang.data.dao.ConfigDao
import com.sydeLin.ang.data.db.MagicTunnelDB
import com.sydeLin.ang.migration.MIGRATION_1_2
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DataModule {
    @Singleton
    @Provides
    fun provideMagicTunnelDB(@ApplicationContext context: Context): MagicTunnelDB {
        // No destructive fallback is set, so Room throws on open when an upgrade path isn't
        // covered by the added migrations.
        return Room.databaseBuilder(context, MagicTunnelDB::class.java, "app.db")
            .addMigrations(MIGRATION_1_2).build()
    }

    @Singleton
    @Provides
    fun provideConfigDao(magicTunnelDB: MagicTunnelDB): ConfigDao {
        return magicTunnelDB.configDao()
    }
}
