/*
 * Supplies the RequestInterceptor by calling DataClientModule.provideRequestInterceptor with no
 * arguments on every get(), without caching. It throws NullPointerException if that method returns
 * null.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class DataClientModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final DataClientModule module;

  public DataClientModule_ProvideRequestInterceptorFactory(DataClientModule module) {  
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {  
    RequestInterceptor result = module.provideRequestInterceptor();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as the constructor, returned as Factory<RequestInterceptor>.
   */
  public static Factory<RequestInterceptor> create(DataClientModule module) {  
    return new DataClientModule_ProvideRequestInterceptorFactory(module);
  }
}
