/*
 * Injects a presenter into AppraisalContainerFragment. create wraps a provider of
 * AppraisalContainerPresenter, and injectMembers hands the fragment and that provider to the
 * shared LemonMvpDiFragment injector after rejecting a null fragment.
 */
package com.nd.sdp.android.appraise.fragment;

import com.nd.sdp.android.appraise.presenter.AppraisalContainerPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalContainerFragment_MembersInjector implements MembersInjector<AppraisalContainerFragment> {
  private final Provider<AppraisalContainerPresenter> mPresenterProvider;

  public AppraisalContainerFragment_MembersInjector(Provider<AppraisalContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppraisalContainerFragment> create(Provider<AppraisalContainerPresenter> mPresenterProvider) {
    return new AppraisalContainerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalContainerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on rather than a presenter, so the delegate decides when to
    // draw a presenter from it.
    LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
