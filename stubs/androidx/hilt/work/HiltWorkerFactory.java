// Stand-in for androidx.hilt:hilt-work, which is not served: the members this app calls only.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates the worker whose class name is a key of the injected map, and returns null for any
 * other name, so WorkManager falls back to its default factory.
 */
public final class HiltWorkerFactory extends WorkerFactory {
  private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories;

  @Inject
  public HiltWorkerFactory(
      @NonNull Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
    this.workerFactories = workerFactories;
  }

  @Nullable
  @Override
  public ListenableWorker createWorker(@NonNull Context appContext,
      @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
    Provider<WorkerAssistedFactory<? extends ListenableWorker>> factoryProvider =
        workerFactories.get(workerClassName);
    if (factoryProvider == null) {
      return null;
    }
    return factoryProvider.get().create(appContext, workerParameters);
  }
}
