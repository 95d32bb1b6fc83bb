package com.sydeLin.ang.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for Context. Each get() reads the provider again and calls the module, with no
 * caching here.
 */
public final class AppModule_ProvideContentFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideContentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContent(contextProvider.get());
  }

  public static AppModule_ProvideContentFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideContentFactory(contextProvider);
  }

  public static Context provideContent(Context context) {
    // A null result from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContent(context));
  }
}
