/*
 * Fills the two repository fields of an AppraisalDetailContainerPresenter from Dagger providers.
 * The constructor or create stores the providers, and injectMembers pulls one instance from each
 * and assigns both fields. The two static helpers each set a single field from a provider passed
 * in at call time.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalDetailContainerPresenter_MembersInjector
    implements MembersInjector<AppraisalDetailContainerPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalDetailContainerPresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AppraisalDetailContainerPresenter> create(Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AppraisalDetailContainerPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  /**
   * A null target fails with a NullPointerException before any provider is asked. Otherwise both
   * fields are assigned, gateway first, each from its own get() call, so the provider decides
   * whether instances are shared.
   */
  @Override
  public void injectMembers(AppraisalDetailContainerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Sets only the gateway field and leaves the API field as it was.
   */
  public static void injectMAppraiseGatewayRepository(AppraisalDetailContainerPresenter instance, Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Sets only the API field; the gateway field is left untouched.
   */
  public static void injectMAppraiseApiRepository(AppraisalDetailContainerPresenter instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
