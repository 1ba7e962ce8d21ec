package com.nd.android.sdp.userfeedback.ui.activity;

import com.nd.android.sdp.userfeedback.ui.presenter.impl.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-visible mPresenter field. Each injection asks the provider once, so every
 * fragment gets its own presenter when the provider is unscoped.
 */
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackFragment_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FeedbackFragment instance, Provider<FeedbackPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
