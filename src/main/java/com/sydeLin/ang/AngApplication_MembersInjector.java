/*
 * Fills the four injected fields of an AngApplication from providers. The constructor or create
 * stores one provider per field, and injectMembers pulls a value from each provider and assigns
 * it. Each static inject method writes a single field, so a caller that already holds a value can
 * set it without a provider.
 */
package com.sydeLin.ang;

import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.WorkManager;

import com.sydeLin.ang.data.repo.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AngApplication_MembersInjector implements MembersInjector<AngApplication> {
    /**
     * There is one provider per injected field, and get() runs again on every injectMembers call,
     * so the provider's scope decides whether the same object comes back.
     */
    private final Provider<HiltWorkerFactory> workerFactoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<WorkManager> workManagerProvider;

    public AngApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<WorkManager> workManagerProvider) {
        this.workerFactoryProvider = workerFactoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.workManagerProvider = workManagerProvider;
    }

    public static MembersInjector<AngApplication> create(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<WorkManager> workManagerProvider) {
        return new AngApplication_MembersInjector(workerFactoryProvider, sharedPreferencesProvider, configRepositoryProvider, workManagerProvider);
    }

    @Override
    public void injectMembers(AngApplication instance) {
        // Fields are set in a fixed order; if a provider throws, the fields before it stay set and
        // the fields after it keep their old values.
        injectWorkerFactory(instance, this.workerFactoryProvider.get());
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        injectConfigRepository(instance, this.configRepositoryProvider.get());
        injectWorkManager(instance, this.workManagerProvider.get());
    }

    public static void injectWorkerFactory(AngApplication instance, HiltWorkerFactory workerFactory) {
        // This writes the field directly, so AngApplication must keep the field non-private and
        // reachable from this package.
        instance.workerFactory = workerFactory;
    }

    public static void injectSharedPreferences(AngApplication instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectConfigRepository(AngApplication instance, ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectWorkManager(AngApplication instance, WorkManager workManager) {
        instance.workManager = workManager;
    }
}
