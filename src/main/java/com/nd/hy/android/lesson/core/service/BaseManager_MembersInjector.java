/*
 * Dagger members injector for BaseManager: injectMembers rejects a null instance with
 * NullPointerException, then assigns the provider's StudyClientApi to the package-private mApi
 * field; create wraps a provider in a new injector.
 */
package com.nd.hy.android.lesson.core.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
  private final Provider<StudyClientApi> mApiProvider;

  public BaseManager_MembersInjector(Provider<StudyClientApi> mApiProvider) {  
    this.mApiProvider = mApiProvider;
  }

  @Override
  public void injectMembers(BaseManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static MembersInjector<BaseManager> create(Provider<StudyClientApi> mApiProvider) {  
      return new BaseManager_MembersInjector(mApiProvider);
  }
}
