/*
 * Adapts NdUcModule.getOtherManager to Dagger's Factory interface; DaggerNdUcCmp wraps it in a
 * ScopedProvider, so the module method runs once per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.OtherManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetOtherManagerFactory implements Factory<OtherManager> {
  private final NdUcModule module;

  public NdUcModule_GetOtherManagerFactory(NdUcModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module again; a null result throws with the message below.
   */
  @Override
  public OtherManager get() {
    return Preconditions.checkNotNull(
        module.getOtherManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherManager> create(NdUcModule module) {
    return new NdUcModule_GetOtherManagerFactory(module);
  }
}
