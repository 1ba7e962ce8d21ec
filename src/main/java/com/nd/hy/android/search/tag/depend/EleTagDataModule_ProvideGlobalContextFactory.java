/*
 * Hands out the module's application context through Factory.get, throwing NullPointerException
 * instead of returning null.
 */
package com.nd.hy.android.search.tag.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class EleTagDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final EleTagDataModule module;

  public EleTagDataModule_ProvideGlobalContextFactory(EleTagDataModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideGlobalContext();
    // The provider method carries no @Nullable, so a null is treated as an error rather than
    // passed on to dependents such as the ClientApi factory.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(EleTagDataModule module) {
    return new EleTagDataModule_ProvideGlobalContextFactory(module);
  }
}
