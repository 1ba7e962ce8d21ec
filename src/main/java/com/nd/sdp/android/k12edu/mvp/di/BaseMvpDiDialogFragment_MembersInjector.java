/*
 * Dagger members injector that sets the mPresenter field of a BaseMvpDiDialogFragment. The create
 * factory wraps a Provider, and injectMembers then asks that Provider for a presenter on each
 * call. The static injectMPresenter does the same assignment with a Provider passed in by the
 * caller.
 */
package com.nd.sdp.android.k12edu.mvp.di;

import com.nd.sdp.android.k12edu.mvp.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpDiDialogFragment_MembersInjector<T extends BaseContract.BasePresenter<?>>
    implements MembersInjector<BaseMvpDiDialogFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpDiDialogFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter<?>>
  MembersInjector<BaseMvpDiDialogFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseMvpDiDialogFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpDiDialogFragment<T> instance) {
    // A null target is rejected with an explicit message before the Provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BaseContract.BasePresenter<?>> void injectMPresenter(
      BaseMvpDiDialogFragment<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
