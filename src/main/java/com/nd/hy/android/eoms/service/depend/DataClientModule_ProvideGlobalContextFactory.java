/*
 * Adapts DataClientModule.provideGlobalContext to a Factory so the component can wrap it in a
 * scoped provider. get() asks the module on each call and throws NullPointerException if the
 * context is null.
 */
package com.nd.hy.android.eoms.service.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class DataClientModule_ProvideGlobalContextFactory implements Factory<Context> {
  private final DataClientModule module;

  public DataClientModule_ProvideGlobalContextFactory(DataClientModule module) {  
    this.module = module;
  }

  @Override
  public Context get() {    
    Context provided = module.provideGlobalContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(DataClientModule module) {
    return new DataClientModule_ProvideGlobalContextFactory(module);
  }
}
