/*
 * Dagger members injector for AppraisalDetailContainerActivity. It keeps the presenter provider
 * and, on injection, hands it to the base-class injector, which sets the inherited mPresenter
 * field.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.base.LemonMvpDiActivityWrap_MembersInjector;
import com.nd.sdp.android.appraise.presenter.AppraisalDetailContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalDetailContainerActivity_MembersInjector
    implements MembersInjector<AppraisalDetailContainerActivity> {
  private final Provider<AppraisalDetailContainerPresenter> mPresenterProvider;

  public AppraisalDetailContainerActivity_MembersInjector(
      Provider<AppraisalDetailContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppraisalDetailContainerActivity> create(
      Provider<AppraisalDetailContainerPresenter> mPresenterProvider) {
    return new AppraisalDetailContainerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalDetailContainerActivity instance) {
    if (instance == null) {
      // A null target fails at once with a NullPointerException and is never passed to the base
      // injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter instance.
    LemonMvpDiActivityWrap_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
