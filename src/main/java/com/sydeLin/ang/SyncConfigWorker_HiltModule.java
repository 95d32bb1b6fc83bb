package com.sydeLin.ang;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import javax.annotation.processing.Generated;

/**
 * Puts SyncConfigWorker's assisted factory into HiltWorkerFactory's map under the worker's class
 * name, the name WorkManager passes to createWorker.
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SyncConfigWorker.class
)
public interface SyncConfigWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.sydeLin.ang.SyncConfigWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncConfigWorker_AssistedFactory factory);
}
