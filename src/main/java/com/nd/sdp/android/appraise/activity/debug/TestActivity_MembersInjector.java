/*
 * Dagger members injector for TestActivity. It keeps an EmptyPresenter provider and, on each
 * injection, passes it to the base-class helper that fills mPresenter.
 */
package com.nd.sdp.android.appraise.activity.debug;

import com.nd.sdp.android.appraise.base.LemonMvpDiActivityWrap_MembersInjector;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public TestActivity_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TestActivity> create(Provider<EmptyPresenter> mPresenterProvider) {
    return new TestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // A null target is rejected at once with a NullPointerException, before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates so the presenter field is assigned in one place; the provider's get() runs once
    // per injection.
    LemonMvpDiActivityWrap_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
