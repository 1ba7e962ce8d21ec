/*
 * Dagger members injector that assigns the mPresenter field of a BaseMvpDiFragment. The Provider's
 * get runs once for each injection, through injectMembers or through the static injectMPresenter.
 * Only injectMembers checks the target for null, and only it uses the Provider held by the
 * injector.
 */
package com.nd.sdp.android.k12edu.mvp.di;

import com.nd.sdp.android.k12edu.mvp.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpDiFragment_MembersInjector<T extends BaseContract.BasePresenter<?>>
    implements MembersInjector<BaseMvpDiFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpDiFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter<?>> MembersInjector<BaseMvpDiFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpDiFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpDiFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection overwrites any presenter the fragment already held.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BaseContract.BasePresenter<?>> void injectMPresenter(
      BaseMvpDiFragment<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
