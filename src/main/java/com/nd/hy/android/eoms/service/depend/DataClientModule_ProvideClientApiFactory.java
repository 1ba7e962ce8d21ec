/*
 * Produces the ClientApi on each get() by pulling the context, interceptor and client from their
 * providers and passing them to the module's provideClientApi. The factory caches nothing, so each
 * get() builds a new API. The component wraps it in a scoped provider so that it normally runs
 * once per component.
 */
package com.nd.hy.android.eoms.service.depend;

import android.content.Context;

import com.nd.hy.android.eoms.service.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DataClientModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final DataClientModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> requestInterceptorProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideClientApiFactory(
      DataClientModule module,
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<Client> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {    
    // The three providers are read in argument order before the module call, and a null result
    // becomes a NullPointerException instead of being handed to callers.
    ClientApi provided = module.provideClientApi(contextProvider.get(), requestInterceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(
      DataClientModule module, 
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<Client> clientProvider) {
    return new DataClientModule_ProvideClientApiFactory(
        module, contextProvider, requestInterceptorProvider, clientProvider);
  }
}
