/*
 * Adapts the module's operator() to a Provider, calling the module on every get; the component
 * wraps it in ScopedProvider.
 */
package com.nd.sdp.userinfoview.single.di;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewModule_OperatorFactory implements Factory<IUIVSOperator> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_OperatorFactory(UserInfoViewModule module) {
    this.module = module;
  }

  @Override
  public IUIVSOperator get() {
    // A null from operator() raises NullPointerException with this message, so a null operator is
    // never passed on to an injected object.
    return Preconditions.checkNotNull(
        module.operator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUIVSOperator> create(UserInfoViewModule module) {
    return new UserInfoViewModule_OperatorFactory(module);
  }
}
