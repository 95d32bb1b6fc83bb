/*
 * Fills three fields of an existing MagicTunnelFirebaseMessagingService. injectMembers asks each
 * stored provider for a value, the config repository first, then the Config JSON adapter, then the
 * URL manager, and writes each into the matching field through a static setter. The static setters
 * can also be called on their own to set one field, and they assign whatever value they get
 * without a null check.
 */
package com.sydeLin.ang.firebase;

import com.sydeLin.ang.BaseUrlManager;
import com.sydeLin.ang.data.domain.Config;
import com.sydeLin.ang.data.repo.ConfigRepository;
import com.squareup.moshi.JsonAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagicTunnelFirebaseMessagingService_MembersInjector implements MembersInjector<MagicTunnelFirebaseMessagingService> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<JsonAdapter<Config>> configJsonAdapterProvider;

  private final Provider<BaseUrlManager> urlManagerProvider;

  public MagicTunnelFirebaseMessagingService_MembersInjector(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<JsonAdapter<Config>> configJsonAdapterProvider,
      Provider<BaseUrlManager> urlManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.configJsonAdapterProvider = configJsonAdapterProvider;
    this.urlManagerProvider = urlManagerProvider;
  }

  public static MembersInjector<MagicTunnelFirebaseMessagingService> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<JsonAdapter<Config>> configJsonAdapterProvider,
      Provider<BaseUrlManager> urlManagerProvider) {
    return new MagicTunnelFirebaseMessagingService_MembersInjector(configRepositoryProvider, configJsonAdapterProvider, urlManagerProvider);
  }

  /**
   * Each call fetches fresh values from the providers, so injecting the same service twice may
   * assign different objects if the providers do not cache.
   */
  @Override
  public void injectMembers(MagicTunnelFirebaseMessagingService instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectConfigJsonAdapter(instance, configJsonAdapterProvider.get());
    injectUrlManager(instance, urlManagerProvider.get());
  }

  public static void injectConfigRepository(MagicTunnelFirebaseMessagingService instance,
      ConfigRepository configRepository) {
    // Writes the field directly, so it must be visible from this package; the same holds for the
    // two setters below.
    instance.configRepository = configRepository;
  }

  public static void injectConfigJsonAdapter(MagicTunnelFirebaseMessagingService instance,
      JsonAdapter<Config> configJsonAdapter) {
    instance.configJsonAdapter = configJsonAdapter;
  }

  public static void injectUrlManager(MagicTunnelFirebaseMessagingService instance,
      BaseUrlManager urlManager) {
    instance.urlManager = urlManager;
  }
}
