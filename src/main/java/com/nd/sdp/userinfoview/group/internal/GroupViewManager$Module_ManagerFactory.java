/*
 * Supplies the IGroupViewManager binding by asking a GroupViewManager.Module for it on each get()
 * call. Preconditions throws a NullPointerException with the given message if the module returns
 * null, and create() is a static shortcut for the constructor.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.userinfoview.group.IGroupViewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupViewManager$Module_ManagerFactory implements Factory<IGroupViewManager> {
  private final GroupViewManager.Module module;

  public GroupViewManager$Module_ManagerFactory(GroupViewManager.Module module) {  
    this.module = module;
  }

  @Override
  public IGroupViewManager get() {  
    // Both the interface binding and the concrete binding resolve through managerImpl(), so this
    // returns the module's single shared instance.
    return Preconditions.checkNotNull(
        module.manager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGroupViewManager> create(GroupViewManager.Module module) {  
    return new GroupViewManager$Module_ManagerFactory(module);
  }
}
