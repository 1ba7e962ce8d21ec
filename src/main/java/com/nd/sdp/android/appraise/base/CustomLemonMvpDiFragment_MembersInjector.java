/*
 * Dagger members injector for CustomLemonMvpDiFragment subtypes. It adds no fields and forwards
 * its presenter provider to the lemon fragment injector's static helper.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.dagger2.LemonMvpDiFragment_MembersInjector;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomLemonMvpDiFragment_MembersInjector<V extends CustomLemonView, P extends LemonRxPresenter> implements MembersInjector<CustomLemonMvpDiFragment<V, P>> {
  private final Provider<P> mPresenterProvider;

  public CustomLemonMvpDiFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends CustomLemonView, P extends LemonRxPresenter> MembersInjector<CustomLemonMvpDiFragment<V, P>> create(Provider<P> mPresenterProvider) {
    return new CustomLemonMvpDiFragment_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomLemonMvpDiFragment<V, P> instance) {
    // A null target fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates so the lemon injector alone sets the presenter, with one provider get() per
    // injection.
    LemonMvpDiFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
