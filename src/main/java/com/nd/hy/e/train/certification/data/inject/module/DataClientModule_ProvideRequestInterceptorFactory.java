/*
 * Dagger factory for the RequestInterceptor binding. Every get calls
 * DataClientModule.provideRequestInterceptor and refuses a null result with a
 * NullPointerException. The component caches the first interceptor through a ScopedProvider, so
 * both APIs share it.
 */
package com.nd.hy.e.train.certification.data.inject.module;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class DataClientModule_ProvideRequestInterceptorFactory
    implements Factory<RequestInterceptor> {
  private final DataClientModule module;

  public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    RequestInterceptor provided = module.provideRequestInterceptor();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(DataClientModule module) {
    return new DataClientModule_ProvideRequestInterceptorFactory(module);
  }
}
