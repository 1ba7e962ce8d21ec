/*
 * Dagger factory that gets the ICacheDao from the CacheDao.Module it was given, calling dbDao() on
 * each get().
 */
package com.nd.sdp.userinfoview.sdk.internal.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheDao$Module_DbDaoFactory implements Factory<ICacheDao> {
  private final CacheDao.Module module;

  public CacheDao$Module_DbDaoFactory(CacheDao.Module module) {
    this.module = module;
  }

  @Override
  public ICacheDao get() {
    // A null from dbDao() raises a NullPointerException with this message instead of becoming a
    // null binding.
    return Preconditions.checkNotNull(
        module.dbDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICacheDao> create(CacheDao.Module module) {
    return new CacheDao$Module_DbDaoFactory(module);
  }
}
