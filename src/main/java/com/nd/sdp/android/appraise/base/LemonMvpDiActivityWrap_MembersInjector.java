/*
 * Dagger members injector for LemonMvpDiActivityWrap. Subclass injectors, such as TestActivity's,
 * reuse it through the static injectMPresenter helper.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.LemonPresenter;
import com.nd.sdp.android.lemon.LemonView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LemonMvpDiActivityWrap_MembersInjector<V extends LemonView, P extends LemonPresenter>
    implements MembersInjector<LemonMvpDiActivityWrap<V, P>> {
  private final Provider<P> mPresenterProvider;

  public LemonMvpDiActivityWrap_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <V extends LemonView, P extends LemonPresenter> MembersInjector<LemonMvpDiActivityWrap<V, P>> create(
      Provider<P> mPresenterProvider) {
    return new LemonMvpDiActivityWrap_MembersInjector<V, P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LemonMvpDiActivityWrap<V, P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the binding's scope decides whether instances are
    // shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static and without its own null check; the callers shown check the target before calling it.
   */
  public static <V extends LemonView, P extends LemonPresenter> void injectMPresenter(
      LemonMvpDiActivityWrap<V, P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
