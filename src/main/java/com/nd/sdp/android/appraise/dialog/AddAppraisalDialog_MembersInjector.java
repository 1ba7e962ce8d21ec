/*
 * Dagger MembersInjector that supplies the presenter to an AddAppraisalDialog. It passes the
 * dialog and the presenter Provider to LemonMvpDiDialogFragment_MembersInjector, which handles the
 * injection of mPresenter.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAppraisalDialog_MembersInjector implements MembersInjector<AddAppraisalDialog> {
  private final Provider<AddAppraisalPresenter> mPresenterProvider;

  public AddAppraisalDialog_MembersInjector(Provider<AddAppraisalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddAppraisalDialog> create(
      Provider<AddAppraisalPresenter> mPresenterProvider) {
    return new AddAppraisalDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAppraisalDialog instance) {
    // A null target fails fast with a NullPointerException before anything is handed to the
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is passed over as it is, not a presenter instance already taken from it.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
