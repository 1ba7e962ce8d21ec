/*
 * Fills the two injected fields of a NameCache, the Context and the Long invalid duration, from
 * Dagger providers. injectMembers sets both in one call, while each static helper sets one field.
 * Every injection calls the provider's get again, so whether the same object is reused depends on
 * how the provider is scoped.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameCache_MembersInjector implements MembersInjector<NameCache> {
  private final Provider<Context> mContextProvider;

  private final Provider<Long> mInvalidDurationProvider;

  public NameCache_MembersInjector(
      Provider<Context> mContextProvider, Provider<Long> mInvalidDurationProvider) {
    this.mContextProvider = mContextProvider;
    this.mInvalidDurationProvider = mInvalidDurationProvider;
  }

  public static MembersInjector<NameCache> create(
      Provider<Context> mContextProvider, Provider<Long> mInvalidDurationProvider) {    return new NameCache_MembersInjector(mContextProvider, mInvalidDurationProvider);
  }

  @Override
  public void injectMembers(NameCache instance) {
    // Checked before any field is set, so a null instance fails with this message rather than on
    // the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();    
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }

  public static void injectMContext(NameCache instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMInvalidDuration(NameCache instance, Provider<Long> mInvalidDurationProvider) {
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }
}
