/*
 * Fills the repository field of a PraiseListPresenter from a provider. injectMembers rejects a
 * null instance with a NullPointerException and otherwise asks the provider for a repository on
 * every call. The static helper assigns the same field for callers that hold the provider
 * directly.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PraiseListPresenter_MembersInjector
    implements MembersInjector<PraiseListPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  public PraiseListPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
  }

  public static MembersInjector<PraiseListPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    return new PraiseListPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(PraiseListPresenter instance) {
    // The null check comes first, so a null instance fails with a clear message before the
    // provider is ever asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(
      PraiseListPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }
}
