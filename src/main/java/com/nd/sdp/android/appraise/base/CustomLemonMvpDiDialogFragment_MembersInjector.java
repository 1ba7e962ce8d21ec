/*
 * Dagger members injector for CustomLemonMvpDiDialogFragment subtypes. It injects nothing of its
 * own and hands its presenter provider to the lemon dialog-fragment injector's static helper.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.dagger2.LemonMvpDiDialogFragment_MembersInjector;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomLemonMvpDiDialogFragment_MembersInjector<V extends CustomLemonView, P extends LemonRxPresenter> implements MembersInjector<CustomLemonMvpDiDialogFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public CustomLemonMvpDiDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends CustomLemonView, P extends LemonRxPresenter> MembersInjector<CustomLemonMvpDiDialogFragment<V, P>> create(Provider<P> mPresenterProvider) {
    return new CustomLemonMvpDiDialogFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomLemonMvpDiDialogFragment<V, P> instance) {
    // A null target fails with NullPointerException before any provider call is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegating leaves the lemon injector as the one place that sets the presenter, calling the
    // provider once per injection.
    LemonMvpDiDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
