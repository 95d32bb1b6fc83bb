/*
 * Provides a Moshi instance from JsonModule with no inputs, so create always hands out one shared
 * factory object held lazily in InstanceHolder; each get still calls the module again.
 */
package com.sydeLin.ang.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static JsonModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(JsonModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final JsonModule_ProvideMoshiFactory INSTANCE = new JsonModule_ProvideMoshiFactory();
  }
}
