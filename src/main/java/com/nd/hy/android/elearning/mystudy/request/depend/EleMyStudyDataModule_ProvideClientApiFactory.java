/*
 * Adapts EleMyStudyDataModule.provideClientApi to a Factory. Each get() reads the context,
 * interceptor and client from their providers and passes them to the module. The caller decides on
 * caching by how it wraps this factory.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleMyStudyDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final EleMyStudyDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleMyStudyDataModule_ProvideClientApiFactory(EleMyStudyDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * A null result is rejected with a NullPointerException because the module method is not marked
   * nullable. On the mock path the result is a newly created object, so it is not null.
   */
  @Override
  public ClientApi get() {  
    ClientApi provided = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(EleMyStudyDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleMyStudyDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
