/*
 * Dagger members injector for OtherManager: it assigns mOtherApiRepository from a provider, and
 * injectMembers throws NullPointerException for a null instance.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.internal.net.OtherApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherManager_MembersInjector implements MembersInjector<OtherManager> {
  private final Provider<OtherApiRepository> mOtherApiRepositoryProvider;

  public OtherManager_MembersInjector(Provider<OtherApiRepository> mOtherApiRepositoryProvider) {  
    this.mOtherApiRepositoryProvider = mOtherApiRepositoryProvider;
  }

  public static MembersInjector<OtherManager> create(Provider<OtherApiRepository> mOtherApiRepositoryProvider) {  
      return new OtherManager_MembersInjector(mOtherApiRepositoryProvider);
  }

  @Override
  public void injectMembers(OtherManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOtherApiRepository = mOtherApiRepositoryProvider.get();
  }

  /**
   * Static variant doing the same assignment without the null check, so a null instance fails on
   * the field access instead.
   */
  public static void injectMOtherApiRepository(OtherManager instance, Provider<OtherApiRepository> mOtherApiRepositoryProvider) {  
    instance.mOtherApiRepository = mOtherApiRepositoryProvider.get();
  }
}
