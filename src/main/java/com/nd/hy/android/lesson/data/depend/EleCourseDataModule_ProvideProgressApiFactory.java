package com.nd.hy.android.lesson.data.depend;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ProgressApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * Factory for ProgressApi; it holds no state besides the module and the three providers it was given.
 */
public final class EleCourseDataModule_ProvideProgressApiFactory implements Factory<ProgressApi> {
  private final EleCourseDataModule module;


  private final Provider<Context> contextProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<Client> clientProvider;

  public EleCourseDataModule_ProvideProgressApiFactory(EleCourseDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {
     this.module = module;
     this.contextProvider = contextProvider;
     this.interceptorProvider = interceptorProvider;
     this.clientProvider = clientProvider;
  }

  @Override
  public ProgressApi get() {  
    ProgressApi provided = module.provideProgressApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      // Null from the module is rejected, because ProgressApi is declared non-null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProgressApi> create(EleCourseDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleCourseDataModule_ProvideProgressApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
