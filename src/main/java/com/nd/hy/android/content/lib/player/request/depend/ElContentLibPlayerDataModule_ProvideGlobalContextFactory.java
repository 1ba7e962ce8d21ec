/*
 * Provider for the Context binding. get returns the context held by the module and throws a
 * NullPointerException if that context is null, so a module built with a null context fails on
 * first use rather than at construction.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class ElContentLibPlayerDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final ElContentLibPlayerDataModule module;

  public ElContentLibPlayerDataModule_ProvideGlobalContextFactory(ElContentLibPlayerDataModule module) {  
    this.module = module;
  }

  @Override
  public Context get() {  
    Context result = module.provideGlobalContext();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Context> create(ElContentLibPlayerDataModule module) {  
    return new ElContentLibPlayerDataModule_ProvideGlobalContextFactory(module);
  }
}
