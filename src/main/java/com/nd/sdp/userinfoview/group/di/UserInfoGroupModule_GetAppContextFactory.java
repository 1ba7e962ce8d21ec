package com.nd.sdp.userinfoview.group.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Does not cache. Caching comes from the ScopedProvider that wraps this factory in the component.
 */
public final class UserInfoGroupModule_GetAppContextFactory implements Factory<Context> {
  private final UserInfoGroupModule module;

  public UserInfoGroupModule_GetAppContextFactory(UserInfoGroupModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(UserInfoGroupModule module) {
    return new UserInfoGroupModule_GetAppContextFactory(module);
  }
}
