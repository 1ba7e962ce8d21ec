/*
 * Hands out the module's request interceptor through Factory.get, refusing a null one.
 */
package com.nd.hy.android.search.tag.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class EleTagDataModule_ProvideRequestInterceptorFactory
    implements Factory<RequestInterceptor> {
  private final EleTagDataModule module;

  public EleTagDataModule_ProvideRequestInterceptorFactory(EleTagDataModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    RequestInterceptor provided = module.provideRequestInterceptor();
    // Because the module has a no-op fallback, provideRequestInterceptor as shown never returns
    // null; the check still enforces the non-null contract.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(EleTagDataModule module) {
    return new EleTagDataModule_ProvideRequestInterceptorFactory(module);
  }
}
