/*
 * Lets the component obtain a LibraryClientApi through Provider.get, passing the values of the
 * context, interceptor and client providers to EleSearchDataModule.provideLibraryClientApi.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.LibraryClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideLibraryClientApiFactory implements Factory<LibraryClientApi> {
  private final EleSearchDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleSearchDataModule_ProvideLibraryClientApiFactory(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LibraryClientApi get() {  
    // Each call runs the elibrary_gateway host lookup and builds a new API; the component wraps
    // this factory in ScopedProvider, so only the first call does so.
    LibraryClientApi provided = module.provideLibraryClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null API is refused with NullPointerException, which keeps null out of the field
    // LibraryClientApiManager receives.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator the component uses when it builds its provider graph.
   */
  public static Factory<LibraryClientApi> create(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleSearchDataModule_ProvideLibraryClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
