/*
 * Fills the API repository field of a StarPresenter from a provider. injectMembers throws a
 * NullPointerException for a null instance and otherwise takes a fresh value from the provider on
 * each call. The static helper assigns the same field when the provider is passed in directly.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarPresenter_MembersInjector implements MembersInjector<StarPresenter> {
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public StarPresenter_MembersInjector(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<StarPresenter> create(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new StarPresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(StarPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(
      StarPresenter instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
