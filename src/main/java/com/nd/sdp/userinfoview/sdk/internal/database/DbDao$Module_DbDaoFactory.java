/*
 * Lets dependency injection obtain an IDbDao from DbDao.Module: create wraps a module, and get
 * asks that module for its dao on each call.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbDao$Module_DbDaoFactory implements Factory<IDbDao> {
  private final DbDao.Module module;

  public DbDao$Module_DbDaoFactory(DbDao.Module module) {
    this.module = module;
  }

  @Override
  public IDbDao get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.dbDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDbDao> create(DbDao.Module module) {
    return new DbDao$Module_DbDaoFactory(module);
  }
}
