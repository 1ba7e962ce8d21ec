/*
 * Lets the component obtain a StaticClientApi through Provider.get by passing the values of its
 * context, interceptor and client providers to EleSearchDataModule.provideStaticClientApi.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.StaticClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSearchDataModule_ProvideStaticClientApiFactory implements Factory<StaticClientApi> {
  private final EleSearchDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleSearchDataModule_ProvideStaticClientApiFactory(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StaticClientApi get() {  
    // This call may write STATIC_HOST: if the field is empty, the module fills it with the
    // PLATFORM base address, so the first get fixes the host for later builds unless the field is
    // reset.
    StaticClientApi provided = module.provideStaticClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null API is refused with NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator used by the component.
   */
  public static Factory<StaticClientApi> create(EleSearchDataModule module, Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Client> clientProvider) {  
    return new EleSearchDataModule_ProvideStaticClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
