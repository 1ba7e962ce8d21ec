/*
 * Exposes the module's header-adding interceptor as a Factory; the module creates a new
 * interceptor on every call, and the component's ScopedProvider wrapper is what keeps one shared
 * instance.
 */
package com.nd.hy.ele.android.search.request.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class EleSearchDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final EleSearchDataModule module;

  public EleSearchDataModule_ProvideRequestInterceptorFactory(EleSearchDataModule module) {  
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {  
    RequestInterceptor provided = module.provideRequestInterceptor();
    // Null is rejected with NullPointerException before it can reach an API factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(EleSearchDataModule module) {  
    return new EleSearchDataModule_ProvideRequestInterceptorFactory(module);
  }
}
