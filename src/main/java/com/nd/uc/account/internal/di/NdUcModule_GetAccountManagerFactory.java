/*
 * Adapts NdUcModule.getAccountManager to Dagger's Factory interface; DaggerNdUcCmp wraps it in a
 * ScopedProvider, so the module method runs once per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetAccountManagerFactory implements Factory<AccountManager> {
  private final NdUcModule module;

  public NdUcModule_GetAccountManagerFactory(NdUcModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module again; a null result throws with the message below.
   */
  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(
        module.getAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(NdUcModule module) {
    return new NdUcModule_GetAccountManagerFactory(module);
  }
}
