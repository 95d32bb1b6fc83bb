// Stand-in for androidx.hilt:hilt-work, which is not served: the members this app calls only.
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import dagger.Module;
import dagger.multibindings.Multibinds;

import java.util.Map;

/**
 * Declares the worker factory map, so HiltWorkerFactory can be injected even when no worker
 * contributes to it. Installed in SingletonC by AngApplication_HiltComponents.
 */
@Module
public abstract class HiltWrapper_WorkerFactoryModule {
  @Multibinds
  abstract Map<String, WorkerAssistedFactory<? extends ListenableWorker>> workerFactoriesMap();
}
