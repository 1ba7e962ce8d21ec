/*
 * Dagger members injector for OthersAppraisalOperateDialog: it passes the EmptyPresenter provider
 * to the base dialog's injector, which sets mPresenter, and it rejects a null target first.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OthersAppraisalOperateDialog_MembersInjector implements MembersInjector<OthersAppraisalOperateDialog> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public OthersAppraisalOperateDialog_MembersInjector(
      Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OthersAppraisalOperateDialog> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new OthersAppraisalOperateDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OthersAppraisalOperateDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on as it is, and the base injector decides when to get the presenter
    // from it.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
