/*
 * Dagger factory for ConfigRepositoryImpl: get() asks the stored provider for a
 * ConfigCacheDataSource and passes it to the constructor through newInstance.
 */
package com.sydeLin.ang.data.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
  private final Provider<ConfigCacheDataSource> cacheProvider;

  public ConfigRepositoryImpl_Factory(Provider<ConfigCacheDataSource> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ConfigRepositoryImpl get() {
    return newInstance(cacheProvider.get());
  }

  public static ConfigRepositoryImpl_Factory create(
      Provider<ConfigCacheDataSource> cacheProvider) {
    return new ConfigRepositoryImpl_Factory(cacheProvider);
  }

  /**
   * Static path for callers that already hold a cache and need no factory object.
   */
  public static ConfigRepositoryImpl newInstance(ConfigCacheDataSource cache) {
    return new ConfigRepositoryImpl(cache);
  }
}
