/*
 * Fills the two injected repository fields of a WriteAppraisePresenter from providers.
 * injectMembers sets both fields, while each static helper sets a single field on an existing
 * instance. This works because the fields are package-private and this class is in the same
 * package, so it can assign them directly.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteAppraisePresenter_MembersInjector implements MembersInjector<WriteAppraisePresenter> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public WriteAppraisePresenter_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, 
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<WriteAppraisePresenter> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider, 
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new WriteAppraisePresenter_MembersInjector(
        mAppraiseGatewayRepositoryProvider, mAppraiseApiRepositoryProvider);
  }

  /**
   * A null target is rejected before either provider is asked for a value. Each call asks both
   * providers again, so whether presenters share repositories depends on what the providers
   * return.
   */
  @Override
  public void injectMembers(WriteAppraisePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Sets only the gateway field and, unlike injectMembers, does not check the instance for null
   * first.
   */
  public static void injectMAppraiseGatewayRepository(
      WriteAppraisePresenter instance,
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  /**
   * Counterpart of the helper above, for the API repository field.
   */
  public static void injectMAppraiseApiRepository(
      WriteAppraisePresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
