/*
 * Wraps EleMyStudyDataModule.provideRequestInterceptor as a Factory. Every get() makes the module
 * create a new interceptor, so sharing one instance across all APIs depends on the caching
 * provider that wraps this factory in the component.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class EleMyStudyDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final EleMyStudyDataModule module;

  public EleMyStudyDataModule_ProvideRequestInterceptorFactory(EleMyStudyDataModule module) {  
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

  public static Factory<RequestInterceptor> create(EleMyStudyDataModule module) {  
    return new EleMyStudyDataModule_ProvideRequestInterceptorFactory(module);
  }
}
