/*
 * Supplies the database to Dagger: create() wraps a Context provider, get() pulls a Context from
 * it and passes it to the static provideMagicTunnelDB, which calls the DataModule singleton.
 */
package com.sydeLin.ang.di;

import android.content.Context;

import com.sydeLin.ang.data.db.MagicTunnelDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory whose provideMagicTunnelDB method yields the MagicTunnelDB. Each get() asks the
 * Context provider again, with no caching here.
 */
public final class DataModule_ProvideMagicTunnelDBFactory implements Factory<MagicTunnelDB> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideMagicTunnelDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MagicTunnelDB get() {
    return provideMagicTunnelDB(contextProvider.get());
  }

  public static DataModule_ProvideMagicTunnelDBFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideMagicTunnelDBFactory(contextProvider);
  }

  /**
   * Static so callers holding a Context can get the database without building a factory instance.
   */
  public static MagicTunnelDB provideMagicTunnelDB(Context context) {
    // A null return from the module method fails here with an exception rather than passing null
    // on to dependents.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMagicTunnelDB(context));
  }
}
