/*
 * Provider for the LibraryBusinessClientApi binding. Each get resolves the context, interceptor
 * and HTTP client providers and passes them to the module, which builds the API proxy against its
 * own base URL. Because the component wraps it in a ScopedProvider, it runs once per component.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory implements Factory<LibraryBusinessClientApi> {
  private final ElContentLibPlayerDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LibraryBusinessClientApi get() {  
    // These are the same scoped providers the ClientApi factory receives, so both proxies share
    // one client and one interceptor.
    LibraryBusinessClientApi result = module.provideLibraryBusinessClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null result becomes a NullPointerException instead of being injected, since the binding is
    // not nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LibraryBusinessClientApi> create(ElContentLibPlayerDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
