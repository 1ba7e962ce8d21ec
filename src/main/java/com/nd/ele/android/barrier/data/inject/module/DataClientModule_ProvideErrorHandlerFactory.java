/*
 * Lets Dagger obtain the error handler through DataClientModule.provideErrorHandler. The factory
 * stores just the module, and every get() returns a newly built BasicErrorHandler.
 */
package com.nd.ele.android.barrier.data.inject.module;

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
    // Null is rejected with NullPointerException, so gateways never receive a missing handler.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorHandler> create(DataClientModule module) {
    return new DataClientModule_ProvideErrorHandlerFactory(module);
  }
}
