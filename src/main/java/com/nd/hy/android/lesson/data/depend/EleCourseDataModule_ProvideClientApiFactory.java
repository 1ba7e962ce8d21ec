/*
 * Bridges EleCourseDataModule.provideClientApi to Dagger's Factory. create stores the module and
 * the three dependency providers, and each get asks those providers for their values and calls the
 * module with them. DaggerProEleDataComponent creates it once and wraps it in a ScopedProvider,
 * which caches the first ClientApi it returns.
 */
package com.nd.hy.android.lesson.data.depend;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleCourseDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final EleCourseDataModule module;


  private final Provider<Context> contextProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<Client> clientProvider;

  public EleCourseDataModule_ProvideClientApiFactory(EleCourseDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {
     this.module = module;
     this.contextProvider = contextProvider;
     this.interceptorProvider = interceptorProvider;
     this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {  
    // Whether the result is a mock or a Retrofit client is decided inside the module by the
    // platform's isMock.
    ClientApi provided = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      // A null ClientApi would break the non-null contract of the provider method, so it fails
      // here with a NullPointerException.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(EleCourseDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleCourseDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
