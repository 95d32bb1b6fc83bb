package com.sydeLin.ang.main;

import com.sydeLin.ang.data.repo.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public MainViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new MainViewModel_Factory(configRepositoryProvider);
  }

  public static MainViewModel newInstance(ConfigRepository configRepository) {
    return new MainViewModel(configRepository);
  }
}
