/*
 * Dagger members injector for FeedbackPresenter: it fills the package-private mOperator field from
 * a Provider, either through injectMembers on an instance or through the static injectMOperator.
 */
package com.nd.android.sdp.userfeedback.ui.presenter.impl;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector
    implements MembersInjector<FeedbackPresenter> {

  private final Provider<FeedbackOperator> mOperatorProvider;

  public FeedbackPresenter_MembersInjector(Provider<FeedbackOperator> mOperatorProvider) {
    this.mOperatorProvider = mOperatorProvider;
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // A null instance fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether presenters share one operator depends
    // on how that provider is bound.
    instance.mOperator = mOperatorProvider.get();
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<FeedbackOperator> mOperatorProvider) {
    return new FeedbackPresenter_MembersInjector(mOperatorProvider);
  }

  public static void injectMOperator(
      FeedbackPresenter instance, Provider<FeedbackOperator> mOperatorProvider) {
    instance.mOperator = mOperatorProvider.get();
  }
}
