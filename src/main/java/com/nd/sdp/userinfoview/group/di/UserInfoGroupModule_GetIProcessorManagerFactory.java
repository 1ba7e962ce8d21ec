/*
 * Adapts UserInfoGroupModule.getIProcessorManager() to a Provider; it calls the module method on
 * every get() and keeps no cached value of its own.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoGroupModule_GetIProcessorManagerFactory implements Factory<IProcessorManager> {
  private final UserInfoGroupModule module;

  public UserInfoGroupModule_GetIProcessorManagerFactory(UserInfoGroupModule module) {
    this.module = module;
  }

  @Override
  public IProcessorManager get() {
    // A null result from the module becomes a NullPointerException here instead of reaching
    // injected code.
    return Preconditions.checkNotNull(module.getIProcessorManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProcessorManager> create(UserInfoGroupModule module) {
    return new UserInfoGroupModule_GetIProcessorManagerFactory(module);
  }
}
