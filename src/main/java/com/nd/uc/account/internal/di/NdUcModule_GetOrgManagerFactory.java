/*
 * Adapts NdUcModule.getOrgManager to Dagger's Factory interface; DaggerNdUcCmp wraps it in a
 * ScopedProvider, so the module method runs once per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.OrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetOrgManagerFactory implements Factory<OrgManager> {
  private final NdUcModule module;

  public NdUcModule_GetOrgManagerFactory(NdUcModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module again; a null result throws with the message below.
   */
  @Override
  public OrgManager get() {
    return Preconditions.checkNotNull(
        module.getOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrgManager> create(NdUcModule module) {
    return new NdUcModule_GetOrgManagerFactory(module);
  }
}
