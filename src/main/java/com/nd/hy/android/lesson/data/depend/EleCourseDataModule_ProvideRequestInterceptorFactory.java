package com.nd.hy.android.lesson.data.depend;

import retrofit.RequestInterceptor;

import dagger.internal.Factory;

/**
 * Factory for RequestInterceptor; it holds no state besides the module.
 */
public final class EleCourseDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final EleCourseDataModule module;

  public EleCourseDataModule_ProvideRequestInterceptorFactory(EleCourseDataModule module) {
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

  public static Factory<RequestInterceptor> create(EleCourseDataModule module) {  
    return new EleCourseDataModule_ProvideRequestInterceptorFactory(module);
  }
}
