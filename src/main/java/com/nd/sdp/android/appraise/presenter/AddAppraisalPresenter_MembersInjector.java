/*
 * Fills the repository field of an AddAppraisalPresenter from a Provider. The field has package
 * access, so this class, living in the same package, assigns it directly.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAppraisalPresenter_MembersInjector
    implements MembersInjector<AddAppraisalPresenter> {
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AddAppraisalPresenter_MembersInjector(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AddAppraisalPresenter> create(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AddAppraisalPresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AddAppraisalPresenter instance) {
    // Fails with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each injection, so whether presenters share one repository depends on
    // the provider's scope.
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check that injectMembers performs.
   */
  public static void injectMAppraiseApiRepository(
      AddAppraisalPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
