/*
 * Supplies the concrete GroupViewManager binding from GroupViewManager.Module.managerImpl() on
 * each get(), and Preconditions rejects a null result with the given message. Because
 * managerImpl() keeps a static lazy instance, repeated calls return the same object.
 */
package com.nd.sdp.userinfoview.group.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupViewManager$Module_ManagerImplFactory implements Factory<GroupViewManager> {
  private final GroupViewManager.Module module;

  public GroupViewManager$Module_ManagerImplFactory(GroupViewManager.Module module) {  
    this.module = module;
  }

  @Override
  public GroupViewManager get() {  
    return Preconditions.checkNotNull(
        module.managerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupViewManager> create(GroupViewManager.Module module) {  
    return new GroupViewManager$Module_ManagerImplFactory(module);
  }
}
