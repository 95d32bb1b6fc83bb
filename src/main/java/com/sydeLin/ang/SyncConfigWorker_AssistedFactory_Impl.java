/*
 * Creates SyncConfigWorker instances by forwarding the runtime Context and WorkerParameters to
 * SyncConfigWorker_Factory.get, which builds the worker.
 */
package com.sydeLin.ang;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncConfigWorker_AssistedFactory_Impl implements SyncConfigWorker_AssistedFactory {
    private final SyncConfigWorker_Factory delegateFactory;

    SyncConfigWorker_AssistedFactory_Impl(SyncConfigWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SyncConfigWorker create(Context arg0, WorkerParameters arg1) {
        return this.delegateFactory.get(arg0, arg1);
    }

    public static Provider<SyncConfigWorker_AssistedFactory> create(SyncConfigWorker_Factory delegateFactory) {
        // Wraps one new instance in an InstanceFactory, so every get() on the returned Provider
        // yields that same object.
        return InstanceFactory.create(new SyncConfigWorker_AssistedFactory_Impl(delegateFactory));
    }
}
