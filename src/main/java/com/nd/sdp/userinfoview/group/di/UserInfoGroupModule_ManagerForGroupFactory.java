/*
 * Adapts UserInfoGroupModule.managerForGroup() to a Provider; caching comes only from the
 * ScopedProvider that wraps it in DaggerUserInfoGroupCmp.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoGroupModule_ManagerForGroupFactory implements Factory<IViewManagerG> {
  private final UserInfoGroupModule module;

  public UserInfoGroupModule_ManagerForGroupFactory(UserInfoGroupModule module) {
    this.module = module;
  }

  @Override
  public IViewManagerG get() {
    // If the single-view component hands back no manager, this fails with a NullPointerException.
    return Preconditions.checkNotNull(module.managerForGroup(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IViewManagerG> create(UserInfoGroupModule module) {
    return new UserInfoGroupModule_ManagerForGroupFactory(module);
  }
}
