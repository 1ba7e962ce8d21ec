/*
 * Adapts EleSearchDataModule.provideClientApi to the Factory interface, so the component can ask
 * for a ClientApi through Provider.get; the context, interceptor and client are resolved from
 * their own providers on each call.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideClientApiFactory  implements Factory<ClientApi> {
  private final EleSearchDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleSearchDataModule_ProvideClientApiFactory(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {  
    // Inputs are fetched fresh on each call, but the component wraps this factory in
    // ScopedProvider, so in practice this runs once and the cached providers return shared inputs.
    ClientApi provided = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null ClientApi from the module fails here with NullPointerException rather than being
    // injected into consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleSearchDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
