/*
 * Factory that builds the ClientApi by pulling the context, interceptor and client from their
 * providers and passing them to the module. All three are resolved before the module runs, so a
 * null client or context throws first; a null API from the module also throws.
 */
package com.nd.sdp.android.ele.smartlink.request;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleSmartLinkComponentDataModule_ProvideServiceClientApiFactory implements Factory<ClientApi> {
    private final EleSmartLinkComponentDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EleSmartLinkComponentDataModule_ProvideServiceClientApiFactory(
            EleSmartLinkComponentDataModule module,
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
         // Arguments resolve left to right, context then interceptor then client; with the
         // component's scoped providers these are the same instances on every call.
         ClientApi provided = module.provideServiceClientApi(contextProvider.get(), interceptorProvider.get(),clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
    }

    public static Factory<ClientApi> create(
            EleSmartLinkComponentDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        return new EleSmartLinkComponentDataModule_ProvideServiceClientApiFactory(module,contextProvider,interceptorProvider,clientProvider);
    }
}
