/*
 * Produces a ClientApi by pulling the context, interceptor and client from their providers on each
 * get and passing them to the module's provideClientApi. It creates a new result per call; the
 * component wraps it in a ScopedProvider so the API is made once. A null from the module becomes a
 * NullPointerException instead of reaching the injected field.
 */
package com.nd.edu.router.sdk.request.depend;

import android.content.Context;

import com.nd.edu.router.sdk.request.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class ElRouterComponentDataModule_ProvideClientApiFactory
    implements Factory<ClientApi> {
  private final ElRouterComponentDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public ElRouterComponentDataModule_ProvideClientApiFactory(
      ElRouterComponentDataModule module,
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Client> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {
    // Providers are read in argument order: context, interceptor, then client. Each read may
    // trigger the first creation of that value, including its own null check.
    ClientApi provided =
        module.provideClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(
      ElRouterComponentDataModule module,
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Client> clientProvider) {
    return new ElRouterComponentDataModule_ProvideClientApiFactory(
        module, contextProvider, interceptorProvider, clientProvider);
  }
}
