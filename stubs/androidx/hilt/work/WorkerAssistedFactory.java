// Stand-in for androidx.hilt:hilt-work, which is not served: the members this app calls only.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one worker type from what WorkManager passes at run time; a @HiltWorker's
 * X_AssistedFactory extends this.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
  @NonNull
  T create(@NonNull Context appContext, @NonNull WorkerParameters parameters);
}
