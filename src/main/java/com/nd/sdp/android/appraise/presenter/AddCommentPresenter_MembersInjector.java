/*
 * Fills the repository field of an AddCommentPresenter from a Provider. The field has package
 * access, so this class, in the same package, assigns it directly, both from injectMembers and
 * from the static helper.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentPresenter_MembersInjector
    implements MembersInjector<AddCommentPresenter> {
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public AddCommentPresenter_MembersInjector(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<AddCommentPresenter> create(
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new AddCommentPresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(AddCommentPresenter instance) {
    // A null instance is rejected with an explicit message before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection; sharing of the repository depends on its scope.
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without its null check on the instance.
   */
  public static void injectMAppraiseApiRepository(
      AddCommentPresenter instance,
      Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
