/*
 * Dagger members injector that sets CacheDao's mContext field from a Context provider, reading the
 * provider once for each injection.
 */
package com.nd.sdp.userinfoview.sdk.internal.cache;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheDao_MembersInjector implements MembersInjector<CacheDao> {
  private final Provider<Context> mContextProvider;

  public CacheDao_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<CacheDao> create(Provider<Context> mContextProvider) {
    return new CacheDao_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(CacheDao instance) {
    // A null target fails at once with a NullPointerException instead of assigning through it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }

  /**
   * Static form for setting only this field with a provider the caller supplies; unlike
   * injectMembers it does no null check on instance.
   */
  public static void injectMContext(CacheDao instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
