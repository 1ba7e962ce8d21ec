/*
 * Fills the two @Inject repository fields of AppraisalTabListPresenter from Dagger providers.
 * injectMembers sets both on an existing instance. The static inject methods each set one field
 * from a provider passed in. The fields have no access modifier, so this type must stay in the
 * presenter's package.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalTabListPresenter_MembersInjector implements MembersInjector<AppraisalTabListPresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AppraisalTabListPresenter_MembersInjector(Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AppraisalTabListPresenter> create(Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
      return new AppraisalTabListPresenter_MembersInjector(mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AppraisalTabListPresenter instance) {
    // A null instance raises NullPointerException with an explicit message before either provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection. Whether it hands back a shared or a new
    // repository depends on its binding.
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Sets only the gateway repository and leaves the API repository field as it was.
   */
  public static void injectMAppraiseGatewayRepository(AppraisalTabListPresenter instance, Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(AppraisalTabListPresenter instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
