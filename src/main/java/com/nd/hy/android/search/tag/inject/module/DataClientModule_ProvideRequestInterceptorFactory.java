/*
 * Hands out the request interceptor built by DataClientModule.provideRequestInterceptor through
 * the Factory interface. The module is held from construction and each get call delegates to it. A
 * null result is rejected with a NullPointerException before any caller sees it.
 */
package com.nd.hy.android.search.tag.inject.module;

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
