/*
 * Dagger factory that hands out the IViewManagerG built by ViewManagerG.Module.
 */
package com.nd.sdp.userinfoview.single.for_group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewManagerG$Module_VFactory implements Factory<IViewManagerG> {
  private final ViewManagerG.Module module;

  public ViewManagerG$Module_VFactory(ViewManagerG.Module module) {
    this.module = module;
  }

  @Override
  public IViewManagerG get() {
    // A null from the module method is turned into an immediate failure here rather than reaching
    // the code that asked for the manager.
    return Preconditions.checkNotNull(module.provideViewManagerG(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IViewManagerG> create(ViewManagerG.Module module) {
    return new ViewManagerG$Module_VFactory(module);
  }
}
