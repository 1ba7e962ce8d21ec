/*
 * Dagger members injector for MineAppraisalOperateDialog: it hands the presenter provider to the
 * base dialog's injector, which sets mPresenter on the instance.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAppraisalOperateDialog_MembersInjector implements MembersInjector<MineAppraisalOperateDialog> {
  private final Provider<MineAppraisalOperatePresenter> mPresenterProvider;

  public MineAppraisalOperateDialog_MembersInjector(
      Provider<MineAppraisalOperatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineAppraisalOperateDialog> create(
      Provider<MineAppraisalOperatePresenter> mPresenterProvider) {
    return new MineAppraisalOperateDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineAppraisalOperateDialog instance) {
    // Rejects a null target before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so the base injector decides when it is asked for a
    // presenter.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
