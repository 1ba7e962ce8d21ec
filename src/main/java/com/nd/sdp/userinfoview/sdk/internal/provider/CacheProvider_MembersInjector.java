/*
 * Assigns the ICacheDao field of a CacheProvider from a Dagger provider, either through
 * injectMembers, which rejects a null instance, or through the static injectMICacheDao helper.
 * Each call takes a fresh get from the provider, so whether the DAO is shared depends on how the
 * provider is scoped.
 */
package com.nd.sdp.userinfoview.sdk.internal.provider;

import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheProvider_MembersInjector implements MembersInjector<CacheProvider> {
  private final Provider<ICacheDao> mICacheDaoProvider;

  public CacheProvider_MembersInjector(
      Provider<ICacheDao> mICacheDaoProvider) {
    this.mICacheDaoProvider = mICacheDaoProvider;
  }

  public static MembersInjector<CacheProvider> create(
      Provider<ICacheDao> mICacheDaoProvider) {    return new CacheProvider_MembersInjector(mICacheDaoProvider);
  }

  @Override
  public void injectMembers(CacheProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mICacheDao = mICacheDaoProvider.get();
  }

  public static void injectMICacheDao(CacheProvider instance, Provider<ICacheDao> mICacheDaoProvider) {
    instance.mICacheDao = mICacheDaoProvider.get();
  }
}
