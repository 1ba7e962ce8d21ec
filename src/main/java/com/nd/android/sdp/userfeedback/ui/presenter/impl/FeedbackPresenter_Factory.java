/*
 * Dagger factory for FeedbackPresenter: each get builds a new presenter with the no-argument
 * constructor and then runs the members injector on it, which sets mOperator.
 */
package com.nd.android.sdp.userfeedback.ui.presenter.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {

  private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector) {
    this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
  }

  @Override
  public FeedbackPresenter get() {
    return MembersInjectors.injectMembers(
        feedbackPresenterMembersInjector, new FeedbackPresenter());
  }

  /**
   * Static constructor taking the injector that get applies to each new instance.
   */
  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector) {
    return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector);
  }
}
