/*
 * Adapts NdUcModule.getComponentConfigManager to Dagger's Factory interface; DaggerNdUcCmp wraps
 * it in a ScopedProvider, so the module method runs once per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.ComponentConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetComponentConfigManagerFactory
    implements Factory<ComponentConfigManager> {
  private final NdUcModule module;

  public NdUcModule_GetComponentConfigManagerFactory(NdUcModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module again; a null result throws with the message below.
   */
  @Override
  public ComponentConfigManager get() {
    return Preconditions.checkNotNull(
        module.getComponentConfigManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComponentConfigManager> create(NdUcModule module) {
    return new NdUcModule_GetComponentConfigManagerFactory(module);
  }
}
