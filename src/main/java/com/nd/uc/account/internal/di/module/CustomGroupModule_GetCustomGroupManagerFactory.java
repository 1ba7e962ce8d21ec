/*
 * Lets Dagger obtain a CustomGroupManager by calling CustomGroupModule.getCustomGroupManager on
 * the module stored at creation.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.CustomGroupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomGroupModule_GetCustomGroupManagerFactory implements Factory<CustomGroupManager> {
  private final CustomGroupModule module;

  public CustomGroupModule_GetCustomGroupManagerFactory(CustomGroupModule module) {
    this.module = module;
  }

  @Override
  public CustomGroupManager get() {
    // No instance is kept between calls, so each get constructs a new manager; null is rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.getCustomGroupManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomGroupManager> create(CustomGroupModule module) {
    return new CustomGroupModule_GetCustomGroupManagerFactory(module);
  }
}
