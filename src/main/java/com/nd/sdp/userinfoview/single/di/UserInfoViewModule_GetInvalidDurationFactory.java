/*
 * Adapts the module's primitive getInvalidDuration to a Provider of Long, calling the module on
 * every get with no caching of its own.
 */
package com.nd.sdp.userinfoview.single.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoViewModule_GetInvalidDurationFactory implements Factory<Long> {
  private final UserInfoViewModule module;

  public UserInfoViewModule_GetInvalidDurationFactory(UserInfoViewModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    // Long.valueOf boxes the primitive; the component does not wrap this factory in
    // ScopedProvider, so the value is not cached.
    return Preconditions.checkNotNull(
        Long.valueOf(module.getInvalidDuration()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(UserInfoViewModule module) {
    return new UserInfoViewModule_GetInvalidDurationFactory(module);
  }
}
