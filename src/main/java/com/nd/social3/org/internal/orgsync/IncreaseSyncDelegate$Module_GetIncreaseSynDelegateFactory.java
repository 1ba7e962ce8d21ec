/*
 * Dagger factory that supplies IncreaseSyncDelegate by calling the module's provider method on
 * each get and rejecting a null result.
 */
package com.nd.social3.org.internal.orgsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncreaseSyncDelegate$Module_GetIncreaseSynDelegateFactory implements Factory<IncreaseSyncDelegate> {
  private final IncreaseSyncDelegate.Module module;

  public IncreaseSyncDelegate$Module_GetIncreaseSynDelegateFactory(IncreaseSyncDelegate.Module module) {  
    this.module = module;
  }

  @Override
  public IncreaseSyncDelegate get() {  
    // checkNotNull throws a NullPointerException with this message if the provider returns null,
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.getIncreaseSynDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncreaseSyncDelegate> create(IncreaseSyncDelegate.Module module) {
    return new IncreaseSyncDelegate$Module_GetIncreaseSynDelegateFactory(module);
  }
}
