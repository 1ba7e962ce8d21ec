/*
 * Returns the module's request interceptor on each get, turning a null result into a
 * NullPointerException so a missing interceptor fails at lookup rather than inside Retrofit.
 */
package com.nd.edu.router.sdk.request.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class ElRouterComponentDataModule_ProvideRequestInterceptorFactory
    implements Factory<RequestInterceptor> {
  private final ElRouterComponentDataModule module;

  public ElRouterComponentDataModule_ProvideRequestInterceptorFactory(
      ElRouterComponentDataModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    // provideRequestInterceptor creates a new interceptor per call; only the component's
    // ScopedProvider makes it a single instance.
    RequestInterceptor provided = module.provideRequestInterceptor();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(ElRouterComponentDataModule module) {
    return new ElRouterComponentDataModule_ProvideRequestInterceptorFactory(module);
  }
}
