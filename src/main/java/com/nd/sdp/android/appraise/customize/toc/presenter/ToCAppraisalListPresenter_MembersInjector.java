/*
 * Sets the two repository fields of ToCAppraisalListPresenter from their providers, either
 * together through injectMembers or one at a time through the static helpers.
 */
package com.nd.sdp.android.appraise.customize.toc.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToCAppraisalListPresenter_MembersInjector
    implements MembersInjector<ToCAppraisalListPresenter> {
  /**
   * Read once per injection. Whether presenters share a repository depends on what this provider
   * returns from each get().
   */
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public ToCAppraisalListPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<ToCAppraisalListPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new ToCAppraisalListPresenter_MembersInjector(
        mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  /**
   * A null instance is rejected with NullPointerException before any provider is read. Otherwise
   * each provider's get() is called once and assigned straight to the package-visible field.
   */
  @Override
  public void injectMembers(ToCAppraisalListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Sets only the gateway repository and leaves the other field untouched; unlike injectMembers,
   * it has no explicit null check on the instance.
   */
  public static void injectMAppraiseGatewayRepository(
      ToCAppraisalListPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Sets only the API repository and leaves the gateway repository field untouched.
   */
  public static void injectMAppraiseApiRepository(
      ToCAppraisalListPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
