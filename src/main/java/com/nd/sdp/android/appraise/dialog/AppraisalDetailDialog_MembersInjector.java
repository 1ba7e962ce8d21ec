/*
 * Dagger MembersInjector for AppraisalDetailDialog: it holds a provider of
 * AppraisalDetailPresenter and, in injectMembers, hands the instance and provider to the base
 * dialog fragment's injector, which sets mPresenter.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.AppraisalDetailPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalDetailDialog_MembersInjector implements MembersInjector<AppraisalDetailDialog> {
  private final Provider<AppraisalDetailPresenter> mPresenterProvider;

  public AppraisalDetailDialog_MembersInjector(
      Provider<AppraisalDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppraisalDetailDialog> create(
      Provider<AppraisalDetailPresenter> mPresenterProvider) {
    return new AppraisalDetailDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalDetailDialog instance) {
    // A null instance is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
