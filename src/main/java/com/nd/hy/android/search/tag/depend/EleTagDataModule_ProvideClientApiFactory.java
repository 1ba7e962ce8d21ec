/*
 * Produces a ClientApi by pulling the context, interceptor and client from their providers and
 * passing them to the module's provideClientApi. get builds a new one on each call; the component
 * wraps this factory in a ScopedProvider so only the first result is kept. A null result becomes a
 * NullPointerException, because the provider method is not marked nullable.
 */
package com.nd.hy.android.search.tag.depend;

import android.content.Context;

import com.nd.hy.android.search.tag.service.api.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleTagDataModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final EleTagDataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  private final Provider<Client> clientProvider;

  public EleTagDataModule_ProvideClientApiFactory(
      EleTagDataModule module,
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
    // The three providers are asked in this order on every call, and each runs its own null check
    // before the module is called.
    ClientApi provided =
        module.provideClientApi(
            contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientApi> create(
      EleTagDataModule module,
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Client> clientProvider) {
    return new EleTagDataModule_ProvideClientApiFactory(
        module, contextProvider, interceptorProvider, clientProvider);
  }
}
