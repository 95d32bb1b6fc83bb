/*
 * Supplies SharedPreferences for injection by asking the Context provider for a Context on every
 * get and handing it to AppModule's provideSharedPref; nothing is cached in this class, so each
 * get call repeats both steps.
 */
package com.sydeLin.ang.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPrefFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPref(contextProvider.get());
  }

  public static AppModule_ProvideSharedPrefFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPrefFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPref(Context context) {
    // A null return from the module method becomes a NullPointerException instead of a null
    // injection.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPref(context));
  }
}
