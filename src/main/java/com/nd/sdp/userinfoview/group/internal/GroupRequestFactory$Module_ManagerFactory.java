/*
 * Supplies the IGroupRequestFactory binding by calling the module's manager method, which returns
 * the shared GroupRequestFactory; Preconditions.checkNotNull turns a null result into a
 * NullPointerException with the given message.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.userinfoview.group.IGroupRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupRequestFactory$Module_ManagerFactory implements Factory<IGroupRequestFactory> {
  private final GroupRequestFactory.Module module;

  public GroupRequestFactory$Module_ManagerFactory(GroupRequestFactory.Module module) {
    this.module = module;
  }

  @Override
  public IGroupRequestFactory get() {
    return Preconditions.checkNotNull(module.manager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGroupRequestFactory> create(GroupRequestFactory.Module module) {
    return new GroupRequestFactory$Module_ManagerFactory(module);
  }
}
