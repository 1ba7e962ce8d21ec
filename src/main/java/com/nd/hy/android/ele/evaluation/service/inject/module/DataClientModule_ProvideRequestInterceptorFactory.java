/*
 * Wraps DataClientModule.provideRequestInterceptor as a Factory: get forwards to the module,
 * checks the result for null and returns it.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class DataClientModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final DataClientModule module;

  public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    // Each call yields a new interceptor that leaves requests unchanged, so which instance a
    // client receives makes no difference to what it sends.
    RequestInterceptor provided = module.provideRequestInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(DataClientModule module) {
    return new DataClientModule_ProvideRequestInterceptorFactory(module);
  }
}
