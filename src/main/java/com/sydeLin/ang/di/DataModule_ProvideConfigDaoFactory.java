/*
 * Produces the ConfigDao used for injection from a MagicTunnelDB: get fetches the database from
 * its provider each time and passes it to DataModule's provideConfigDao. The static method can
 * also be called directly with a database already in hand.
 */
package com.sydeLin.ang.di;

import com.sydeLin.ang.data.dao.ConfigDao;
import com.sydeLin.ang.data.db.MagicTunnelDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideConfigDaoFactory implements Factory<ConfigDao> {
  private final Provider<MagicTunnelDB> magicTunnelDBProvider;

  public DataModule_ProvideConfigDaoFactory(Provider<MagicTunnelDB> magicTunnelDBProvider) {
    this.magicTunnelDBProvider = magicTunnelDBProvider;
  }

  @Override
  public ConfigDao get() {
    return provideConfigDao(magicTunnelDBProvider.get());
  }

  public static DataModule_ProvideConfigDaoFactory create(
      Provider<MagicTunnelDB> magicTunnelDBProvider) {
    return new DataModule_ProvideConfigDaoFactory(magicTunnelDBProvider);
  }

  public static ConfigDao provideConfigDao(MagicTunnelDB magicTunnelDB) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideConfigDao(magicTunnelDB));
  }
}
