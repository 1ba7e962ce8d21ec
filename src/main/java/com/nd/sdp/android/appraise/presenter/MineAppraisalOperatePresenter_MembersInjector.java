/*
 * Sets the single @Inject field of MineAppraisalOperatePresenter from a Dagger provider.
 * injectMembers handles a whole instance, and the static method sets the field from a provider
 * passed in. The field has no access modifier, so this type must stay in the presenter's package.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppraisalOperatePresenter_MembersInjector implements MembersInjector<MineAppraisalOperatePresenter> {
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public MineAppraisalOperatePresenter_MembersInjector(Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<MineAppraisalOperatePresenter> create(Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
      return new MineAppraisalOperatePresenter_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(MineAppraisalOperatePresenter instance) {
    // A null instance raises NullPointerException with an explicit message before the provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(MineAppraisalOperatePresenter instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
