/*
 * Provider for the ClientApi binding. On each get it pulls the current context, interceptor and
 * HTTP client from their providers and asks the module to build the API proxy. Repeated calls are
 * cached only by the ScopedProvider that the component wraps around it.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.request.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class ElContentLibPlayerDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final ElContentLibPlayerDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public ElContentLibPlayerDataModule_ProvideClientApiFactory(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {  
    // The three dependency providers are resolved on every call, in the order context,
    // interceptor, client, before the module method runs.
    ClientApi result = module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null proxy from the module is turned into a NullPointerException, because the binding is
    // not marked as nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ClientApi> create(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new ElContentLibPlayerDataModule_ProvideClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
