/*
 * Fills the presenter's two package-private repository fields from providers. injectMembers
 * rejects a null instance and then reads each provider once per call, so each presenter receives
 * whatever the provider returns at that moment. The static inject methods set one field each in
 * the same way but skip the null check.
 */
package com.nd.sdp.android.appraise.customize.toc.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector MembersInjector} implementation for ToCAppraisalContainerPresenter.
 */
@SuppressWarnings("unused")
public final class ToCAppraisalContainerPresenter_MembersInjector
    implements MembersInjector<ToCAppraisalContainerPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public ToCAppraisalContainerPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  @Override
  public void injectMembers(ToCAppraisalContainerPresenter instance) {
    // The explicit check gives a descriptive message; without it, the first field write would
    // still throw a NullPointerException, only without this text.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because this class shares the presenter's package and the fields
    // have no access modifier.
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static MembersInjector<ToCAppraisalContainerPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new ToCAppraisalContainerPresenter_MembersInjector(
        mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  /**
   * Sets only the gateway repository field; a null instance fails on the field write with no
   * custom message.
   */
  public static void injectMAppraiseGatewayRepository(
      ToCAppraisalContainerPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(
      ToCAppraisalContainerPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
