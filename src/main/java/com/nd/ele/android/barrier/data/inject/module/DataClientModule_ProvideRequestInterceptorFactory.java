package com.nd.ele.android.barrier.data.inject.module;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

/**
 * Each get() calls provideRequestInterceptor, which creates a new BarrierRequestInterceptor, and
 * this class stores nothing.
 */
public final class DataClientModule_ProvideRequestInterceptorFactory
  implements Factory<RequestInterceptor> {
  private final DataClientModule module;

  public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    RequestInterceptor provided = module.provideRequestInterceptor();
    // A null interceptor is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(DataClientModule module) {
    return new DataClientModule_ProvideRequestInterceptorFactory(module);
  }
}
