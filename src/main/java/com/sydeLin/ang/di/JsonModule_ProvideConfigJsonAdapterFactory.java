/*
 * Builds the Moshi JsonAdapter for Config objects used for injection: get takes a Moshi instance
 * from its provider and passes it to JsonModule's provideConfigJsonAdapter on every call, holding
 * no adapter between calls.
 */
package com.sydeLin.ang.di;

import com.sydeLin.ang.data.domain.Config;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonModule_ProvideConfigJsonAdapterFactory implements Factory<JsonAdapter<Config>> {
  private final Provider<Moshi> moshiProvider;

  public JsonModule_ProvideConfigJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Config> get() {
    return provideConfigJsonAdapter(moshiProvider.get());
  }

  public static JsonModule_ProvideConfigJsonAdapterFactory create(Provider<Moshi> moshiProvider) {
    return new JsonModule_ProvideConfigJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<Config> provideConfigJsonAdapter(Moshi moshi) {
    // A null adapter from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(JsonModule.INSTANCE.provideConfigJsonAdapter(moshi));
  }
}
