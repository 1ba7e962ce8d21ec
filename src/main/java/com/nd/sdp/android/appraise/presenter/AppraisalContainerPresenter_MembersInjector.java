/*
 * Fills the two @Inject repository fields of AppraisalContainerPresenter from Dagger Providers.
 * The factory passes each newly built presenter to injectMembers, which asks each provider for a
 * value on every call, so whether instances are shared depends on the providers. The static
 * helpers set one field each from a given provider. Direct assignment works because the fields are
 * package-private and this class is in the same package.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalContainerPresenter_MembersInjector implements MembersInjector<AppraisalContainerPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalContainerPresenter_MembersInjector(Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AppraisalContainerPresenter> create(Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AppraisalContainerPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AppraisalContainerPresenter instance) {
    // A null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The gateway repository is set first, then the API repository; neither assignment reads the
    // other.
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(AppraisalContainerPresenter instance, Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(AppraisalContainerPresenter instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
