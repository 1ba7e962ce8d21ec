/*
 * Adapts NdUcModule.getSessionManager to Dagger's Factory interface; DaggerNdUcCmp wraps it in a
 * ScopedProvider, so the module method runs once per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetSessionManagerFactory implements Factory<SessionManager> {
  private final NdUcModule module;

  public NdUcModule_GetSessionManagerFactory(NdUcModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module again; a null result throws with the message below.
   */
  @Override
  public SessionManager get() {
    return Preconditions.checkNotNull(
        module.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(NdUcModule module) {
    return new NdUcModule_GetSessionManagerFactory(module);
  }
}
