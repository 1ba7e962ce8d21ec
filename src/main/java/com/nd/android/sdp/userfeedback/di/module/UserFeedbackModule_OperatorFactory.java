/*
 * Dagger factory that calls UserFeedbackModule.operator() on each get(), so each call yields a new
 * FeedbackOperatorImpl. The component wraps it in a ScopedProvider to get a single instance.
 */
package com.nd.android.sdp.userfeedback.di.module;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFeedbackModule_OperatorFactory implements Factory<FeedbackOperator> {
  private final UserFeedbackModule module;

  public UserFeedbackModule_OperatorFactory(UserFeedbackModule module) {
    this.module = module;
  }

  @Override
  public FeedbackOperator get() {
    // A null from operator() throws a NullPointerException here instead of passing an empty
    // dependency on.
    return Preconditions.checkNotNull(
        module.operator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackOperator> create(UserFeedbackModule module) {
    return new UserFeedbackModule_OperatorFactory(module);
  }
}
