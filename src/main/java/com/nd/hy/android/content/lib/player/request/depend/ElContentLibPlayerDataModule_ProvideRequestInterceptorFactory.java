/*
 * Provider for the RequestInterceptor binding. get asks the module for its interceptor and throws
 * a NullPointerException if null is returned. The module creates a new pass-through interceptor on
 * each call, so it is the component's ScopedProvider that makes one instance shared.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ElContentLibPlayerDataModule module;

  public ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory(ElContentLibPlayerDataModule module) {  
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

  public static Factory<RequestInterceptor> create(ElContentLibPlayerDataModule module) {  
    return new ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory(module);
  }
}
