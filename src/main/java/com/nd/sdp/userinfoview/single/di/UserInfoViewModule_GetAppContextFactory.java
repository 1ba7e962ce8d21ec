package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Does not cache. Caching comes from the ScopedProvider that wraps this factory in the component.
 */
public final class UserInfoViewModule_GetAppContextFactory implements Factory<Context> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_GetAppContextFactory(UserInfoViewModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(UserInfoViewModule module) {
    return new UserInfoViewModule_GetAppContextFactory(module);
  }
}
