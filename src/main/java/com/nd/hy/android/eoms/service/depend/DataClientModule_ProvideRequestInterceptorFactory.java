/*
 * Adapts provideRequestInterceptor to a Factory. The module creates a new interceptor on every
 * call, so get() returns a fresh instance each time, and only the scoped provider around this
 * factory makes one shared instance. A null result throws NullPointerException.
 */
package com.nd.hy.android.eoms.service.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class DataClientModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final DataClientModule module;

  public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {  
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {    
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
