/*
 * Dagger module supplying the application Context, one app-wide private SharedPreferences file and
 * the WorkManager instance.
 */
package com.sydeLin.ang.di

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object AppModule {

    /**
     * Lets classes inject a plain Context without the qualifier, and they still receive the
     * application context.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context

    @Provides
    @Singleton
    fun provideSharedPref(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("com.sydeLin.ang", Context.MODE_PRIVATE)
    }

    /**
     * Unscoped, but WorkManager.getInstance returns the process-wide instance, so every injection
     * shares it.
     */
    @Provides
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }
}
