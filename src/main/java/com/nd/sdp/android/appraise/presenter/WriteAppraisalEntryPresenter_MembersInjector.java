/*
 * Fills both repository fields of a WriteAppraisalEntryPresenter, the gateway repository and the
 * API repository, each from its own provider. injectMembers checks for a null instance first and
 * then takes one value from each provider, gateway first, on every call. The two static helpers
 * each set just one of the fields from a provider passed in by the caller, so a caller can fill
 * the fields separately.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAppraisalEntryPresenter_MembersInjector
    implements MembersInjector<WriteAppraisalEntryPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public WriteAppraisalEntryPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<WriteAppraisalEntryPresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new WriteAppraisalEntryPresenter_MembersInjector(
        mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(WriteAppraisalEntryPresenter instance) {
    // Rejecting null here keeps either provider from being called for an instance that cannot
    // receive the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Sets only the gateway field and leaves the API repository field as it is.
   */
  public static void injectMAppraiseGatewayRepository(
      WriteAppraisalEntryPresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Sets only the API repository field and leaves the gateway field as it is.
   */
  public static void injectMAppraiseApiRepository(
      WriteAppraisalEntryPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
