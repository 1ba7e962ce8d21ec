/*
 * Dagger members injector for CheckMineActivity. It holds the EmptyPresenter provider and gives it
 * to the shared base-class injector, which sets the inherited mPresenter field.
 */
package com.nd.sdp.android.appraise.activity;

import com.nd.sdp.android.appraise.base.LemonMvpDiActivityWrap_MembersInjector;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckMineActivity_MembersInjector implements MembersInjector<CheckMineActivity> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public CheckMineActivity_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckMineActivity> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new CheckMineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckMineActivity instance) {
    if (instance == null) {
      // Rejecting null here keeps the error at the injection call.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed as it is, not a presenter built from it.
    LemonMvpDiActivityWrap_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
