/*
 * Dagger members injector for BaseManager: it keeps a StudyClientApi provider and, on each
 * injectMembers call, writes the provider's value into the instance's mApi field.
 */
package com.nd.hy.android.platform.course.core.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
  private final Provider<StudyClientApi> mApiProvider;

  public BaseManager_MembersInjector(Provider<StudyClientApi> mApiProvider) {
    this.mApiProvider = mApiProvider;
  }

  @Override
  public void injectMembers(BaseManager instance) {
    // Null is rejected before the provider is asked, so no value is fetched for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static MembersInjector<BaseManager> create(Provider<StudyClientApi> mApiProvider) {
    return new BaseManager_MembersInjector(mApiProvider);
  }
}
