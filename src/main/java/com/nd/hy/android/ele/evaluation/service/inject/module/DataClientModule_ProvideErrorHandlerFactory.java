/*
 * Wraps DataClientModule.provideErrorHandler as a Factory. get asks the module for the handler and
 * throws NullPointerException if it receives null.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;

public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final DataClientModule module;

  public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    // A new BasicErrorHandler is made on every call, since get keeps no reference to earlier
    // results.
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
