/*
 * Supplies ConfigCacheDataSource instances to Dagger. The factory keeps one provider for a
 * ConfigDao and one for a Moshi JsonAdapter of Config. get() asks both providers for a value and
 * hands the pair to the constructor through newInstance.
 */
package com.sydeLin.ang.data.repo;

import com.sydeLin.ang.data.dao.ConfigDao;
import com.sydeLin.ang.data.domain.Config;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigCacheDataSource_Factory implements Factory<ConfigCacheDataSource> {
  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<JsonAdapter<Config>> configJsonAdapterProvider;

  public ConfigCacheDataSource_Factory(Provider<ConfigDao> configDaoProvider,
      Provider<JsonAdapter<Config>> configJsonAdapterProvider) {
    this.configDaoProvider = configDaoProvider;
    this.configJsonAdapterProvider = configJsonAdapterProvider;
  }

  @Override
  public ConfigCacheDataSource get() {
    // Both providers are queried on every call, so whether instances are shared depends on how
    // those providers are scoped.
    return newInstance(configDaoProvider.get(), configJsonAdapterProvider.get());
  }

  public static ConfigCacheDataSource_Factory create(
      Provider<ConfigDao> configDaoProvider,
      Provider<JsonAdapter<Config>> configJsonAdapterProvider) {
    return new ConfigCacheDataSource_Factory(configDaoProvider, configJsonAdapterProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and need no factory object.
   */
  public static ConfigCacheDataSource newInstance(ConfigDao configDao,
      JsonAdapter<Config> configJsonAdapter) {
    return new ConfigCacheDataSource(configDao, configJsonAdapter);
  }
}
