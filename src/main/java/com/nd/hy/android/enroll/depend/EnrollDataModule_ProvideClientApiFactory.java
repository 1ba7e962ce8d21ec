/*
 * Adapts EnrollDataModule.provideClientApi to Dagger's Factory interface, so the component can
 * obtain an EnrollApi through a Provider. Each get() pulls the context, interceptor and client
 * from their providers and then calls the module method with them. It caches nothing itself; any
 * reuse comes from the ScopedProvider that the component wraps around it.
 */
package com.nd.hy.android.enroll.depend;

import android.content.Context;

import com.nd.hy.android.enroll.client.EnrollApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EnrollDataModule_ProvideClientApiFactory implements Factory<EnrollApi> {
    private final EnrollDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EnrollDataModule_ProvideClientApiFactory(EnrollDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.interceptorProvider = interceptorProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public EnrollApi get() {
        EnrollApi provided =
                module.provideClientApi(
                        contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        // A null from the module becomes an immediate NullPointerException, so a null EnrollApi is
        // never handed out.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<EnrollApi> create(EnrollDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        // The providers are stored but not called, so nothing is built until get() runs.
        return new EnrollDataModule_ProvideClientApiFactory(
                module, contextProvider, interceptorProvider, clientProvider);
    }
}
