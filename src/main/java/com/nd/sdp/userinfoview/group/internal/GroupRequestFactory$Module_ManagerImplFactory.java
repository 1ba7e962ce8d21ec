/*
 * Supplies the concrete GroupRequestFactory binding through the module's managerImpl method, the
 * same single instance the interface binding returns, and rejects a null result with a
 * NullPointerException from Preconditions.checkNotNull.
 */
package com.nd.sdp.userinfoview.group.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupRequestFactory$Module_ManagerImplFactory implements Factory<GroupRequestFactory> {
  private final GroupRequestFactory.Module module;

  public GroupRequestFactory$Module_ManagerImplFactory(GroupRequestFactory.Module module) {
    this.module = module;
  }

  @Override
  public GroupRequestFactory get() {
    return Preconditions.checkNotNull(module.managerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRequestFactory> create(GroupRequestFactory.Module module) {
    return new GroupRequestFactory$Module_ManagerImplFactory(module);
  }
}
