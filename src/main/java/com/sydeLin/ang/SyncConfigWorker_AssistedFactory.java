/*
 * Interface that ties WorkerAssistedFactory to SyncConfigWorker and declares no methods of its
 * own.
 */
package com.sydeLin.ang;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncConfigWorker_AssistedFactory extends WorkerAssistedFactory<SyncConfigWorker> {
}
