/*
 * Dagger factory that asks UserFeedbackModule for the Application on every get() call and rejects
 * a null result. Any caching has to come from a provider that wraps this one.
 */
package com.nd.android.sdp.userfeedback.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFeedbackModule_ApplicationFactory implements Factory<Application> {
  private final UserFeedbackModule module;

  public UserFeedbackModule_ApplicationFactory(UserFeedbackModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A null from the module throws a NullPointerException with this message instead of reaching
    // consumers.
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(UserFeedbackModule module) {
    return new UserFeedbackModule_ApplicationFactory(module);
  }
}
