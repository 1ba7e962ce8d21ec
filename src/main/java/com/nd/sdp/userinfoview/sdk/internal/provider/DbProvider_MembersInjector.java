/*
 * Sets the five injected fields of a DbProvider from Dagger providers. injectMembers fills all of
 * them in one pass after rejecting a null instance, and each static helper sets a single field.
 * Four fields receive the provider's current object, while the database DAO field receives a
 * DoubleCheckLazy wrapper, so its provider is not called until DbProvider first asks for the DAO.
 */
package com.nd.sdp.userinfoview.sdk.internal.provider;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.database.IDbDao;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DbProvider_MembersInjector implements MembersInjector<DbProvider> {
  private final Provider<IDbDao> mIDbDaoProvider;

  private final Provider<ICacheDao> mICacheDaoProvider;

  private final Provider<IProcessorManager> mIProcessorManagerProvider;

  private final Provider<INameCache> mINameCacheProvider;

  private final Provider<Context> mAppContextProvider;

  public DbProvider_MembersInjector(
      Provider<IDbDao> mIDbDaoProvider,
       Provider<ICacheDao> mICacheDaoProvider,
       Provider<IProcessorManager> mIProcessorManagerProvider,
       Provider<INameCache> mINameCacheProvider,
       Provider<Context> mAppContextProvider) {
    this.mIDbDaoProvider = mIDbDaoProvider;
    this.mICacheDaoProvider = mICacheDaoProvider;
    this.mIProcessorManagerProvider = mIProcessorManagerProvider;
    this.mINameCacheProvider = mINameCacheProvider;
    this.mAppContextProvider = mAppContextProvider;
  }

  public static MembersInjector<DbProvider> create(
      Provider<IDbDao> mIDbDaoProvider,
      Provider<ICacheDao> mICacheDaoProvider,
      Provider<IProcessorManager> mIProcessorManagerProvider,
      Provider<INameCache> mINameCacheProvider,
      Provider<Context> mAppContextProvider) {    return new DbProvider_MembersInjector(mIDbDaoProvider, mICacheDaoProvider, mIProcessorManagerProvider, mINameCacheProvider, mAppContextProvider);
  }

  @Override
  public void injectMembers(DbProvider instance) {
    // Checked before any field is set, so a null instance fails with this message instead of on
    // the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapping the provider instead of calling get defers building the database DAO;
    // DoubleCheckLazy then calls the provider at most once and returns the same DAO afterwards.
    instance.mIDbDao = DoubleCheckLazy.create(mIDbDaoProvider);    
    instance.mICacheDao = mICacheDaoProvider.get();    
    instance.mIProcessorManager = mIProcessorManagerProvider.get();    
    instance.mINameCache = mINameCacheProvider.get();    
    instance.mAppContext = mAppContextProvider.get();
  }

  public static void injectMIDbDao(DbProvider instance, Provider<IDbDao> mIDbDaoProvider) {
    // Same deferred wrapping as in injectMembers, so a field set through this helper behaves like
    // one set by the full injection.
    instance.mIDbDao = DoubleCheckLazy.create(mIDbDaoProvider);
  }

  public static void injectMICacheDao(DbProvider instance, Provider<ICacheDao> mICacheDaoProvider) {
    instance.mICacheDao = mICacheDaoProvider.get();
  }

  public static void injectMIProcessorManager(DbProvider instance, Provider<IProcessorManager> mIProcessorManagerProvider) {
    instance.mIProcessorManager = mIProcessorManagerProvider.get();
  }

  public static void injectMINameCache(DbProvider instance, Provider<INameCache> mINameCacheProvider) {
    instance.mINameCache = mINameCacheProvider.get();
  }

  public static void injectMAppContext(DbProvider instance, Provider<Context> mAppContextProvider) {
    instance.mAppContext = mAppContextProvider.get();
  }
}
