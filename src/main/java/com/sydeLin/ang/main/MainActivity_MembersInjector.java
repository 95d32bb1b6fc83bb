package com.sydeLin.ang.main;

import androidx.work.WorkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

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
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<WorkManager> workManagerProvider;

  public MainActivity_MembersInjector(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<WorkManager> workManagerProvider) {
    return new MainActivity_MembersInjector(workManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectWorkManager(instance, workManagerProvider.get());
  }

  @InjectedFieldSignature("com.sydeLin.ang.main.MainActivity.workManager")
  public static void injectWorkManager(MainActivity instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
