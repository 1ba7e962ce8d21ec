/*
 * Lets the component obtain a RecommendClientApi through Provider.get by passing the values of its
 * context, interceptor and client providers to EleSearchDataModule.provideRecommendClientApi.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.RecommendClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideRecommendClientApiFactory implements Factory<RecommendClientApi> {
  private final EleSearchDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleSearchDataModule_ProvideRecommendClientApiFactory(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RecommendClientApi get() {  
    // Every call repeats the erecommendkeyword host lookup and builds a fresh API; because the
    // component wraps this factory in ScopedProvider, that happens only for the first request.
    RecommendClientApi provided = module.provideRecommendClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // Null from the module becomes a NullPointerException here, so RecommendClientApiManager is
    // never injected with null along this path.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator the component calls while wiring its providers.
   */
  public static Factory<RecommendClientApi> create(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleSearchDataModule_ProvideRecommendClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
