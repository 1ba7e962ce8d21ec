/*
 * Exposes the module's application context as a Factory, so other factories and the component can
 * request it through Provider.get.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class EleSearchDataModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final EleSearchDataModule module;

  public EleSearchDataModule_ProvideGlobalContextFactory(EleSearchDataModule module) {  
    this.module = module;
  }

  @Override
  public Context get() {  
    Context provided = module.provideGlobalContext();
    // If the application context came back null when the module was constructed, the first get
    // fails here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(EleSearchDataModule module) {  
    return new EleSearchDataModule_ProvideGlobalContextFactory(module);
  }
}
