/*
 * Injects the dialog's presenter: the constructor or create keeps a Provider of
 * AddCommentPresenter, and injectMembers passes the dialog and that provider to
 * LemonMvpDiDialogFragment_MembersInjector.injectMPresenter.
 */
package com.nd.sdp.android.appraise.dialog;

import com.nd.sdp.android.appraise.presenter.AddCommentPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentDialog_MembersInjector implements MembersInjector<AddCommentDialog> {
  private final Provider<AddCommentPresenter> mPresenterProvider;

  public AddCommentDialog_MembersInjector(Provider<AddCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCommentDialog> create(
      Provider<AddCommentPresenter> mPresenterProvider) {
    return new AddCommentDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCommentDialog instance) {
    // A null instance fails fast with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
