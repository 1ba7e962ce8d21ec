/*
 * Fills the gateway and API repository fields of an AppraisalDetailPresenter from Dagger
 * providers. injectMembers sets both fields from the stored providers, which
 * AppraisalDetailPresenter_Factory relies on right after construction. The two static helpers each
 * set one field from a provider given at call time.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalDetailPresenter_MembersInjector
    implements MembersInjector<AppraisalDetailPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalDetailPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AppraisalDetailPresenter> create(Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AppraisalDetailPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  /**
   * A null target is rejected before any provider is asked. Otherwise each field gets its own
   * get() result, so the provider decides whether presenters share a repository.
   */
  @Override
  public void injectMembers(AppraisalDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Sets only the gateway field, which the non-cache list fetches use.
   */
  public static void injectMAppraiseGatewayRepository(AppraisalDetailPresenter instance, Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Sets only the API field, which onPraise and onUnPraise use.
   */
  public static void injectMAppraiseApiRepository(AppraisalDetailPresenter instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
