/*
 * Supplies AppraisalListFragment with its presenter. create wraps a provider of
 * AppraisalListPresenter, and injectMembers rejects a null fragment before delegating to the
 * shared LemonMvpDiFragment injector.
 */
package com.nd.sdp.android.appraise.fragment;

import com.nd.sdp.android.appraise.presenter.AppraisalListPresenter;
import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalListFragment_MembersInjector implements MembersInjector<AppraisalListFragment> {
  private final Provider<AppraisalListPresenter> mPresenterProvider;

  public AppraisalListFragment_MembersInjector(Provider<AppraisalListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppraisalListFragment> create(Provider<AppraisalListPresenter> mPresenterProvider) {
    return new AppraisalListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppraisalListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check above runs first, so a null fragment fails with that explicit message and
    // never reaches the delegate.
    LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
