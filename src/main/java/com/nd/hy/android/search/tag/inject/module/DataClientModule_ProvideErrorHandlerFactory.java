/*
 * Adapts DataClientModule.provideErrorHandler to the Factory interface. Each get asks the module
 * for an error handler, and a null answer becomes a NullPointerException before it can reach the
 * RestAdapter builder.
 */
package com.nd.hy.android.search.tag.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;

public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final DataClientModule module;

  public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {  
    ErrorHandler provided = module.provideErrorHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;  
  }

  public static Factory<ErrorHandler> create(DataClientModule module) {  
    return new DataClientModule_ProvideErrorHandlerFactory(module);
  }
}
