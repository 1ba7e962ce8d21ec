/*
 * Dagger members injector for CustomLemonMvpDiActivity subtypes, generic over their view and
 * presenter types; it holds a single presenter provider.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomLemonMvpDiActivity_MembersInjector<V extends CustomLemonView, P extends LemonRxPresenter> implements MembersInjector<CustomLemonMvpDiActivity<V, P>> {
  private final Provider<P> mPresenterProvider;

  public CustomLemonMvpDiActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends CustomLemonView, P extends LemonRxPresenter> MembersInjector<CustomLemonMvpDiActivity<V, P>> create(Provider<P> mPresenterProvider) {
    return new CustomLemonMvpDiActivity_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomLemonMvpDiActivity<V, P> instance) {
    // Null targets fail fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns mPresenter directly from a fresh get(). This must happen before the base onCreate
    // calls createPresenter, which returns this field.
    instance.mPresenter = mPresenterProvider.get();
  }
}
