/*
 * Lets the component obtain a CounterClientApi through Provider.get by calling
 * EleSearchDataModule.provideCounterClientApi with the context, interceptor and client taken from
 * their providers.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.CounterClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideCounterClientApiFactory implements Factory<CounterClientApi> {
  private final EleSearchDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleSearchDataModule_ProvideCounterClientApiFactory(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CounterClientApi get() {  
    // Each call to get triggers the module's ecounter host lookup and check; the component's
    // ScopedProvider wrapper limits that to the first request.
    CounterClientApi provided = module.provideCounterClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // Null results are refused with NullPointerException, so this factory never sets an injected
    // CounterClientApi field to null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator the component uses in place of the constructor.
   */
  public static Factory<CounterClientApi> create(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleSearchDataModule_ProvideCounterClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
