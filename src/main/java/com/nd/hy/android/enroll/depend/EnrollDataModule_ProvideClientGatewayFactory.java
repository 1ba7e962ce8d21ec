/*
 * Adapts EnrollDataModule.provideClientGateway to Dagger's Factory interface, so the component can
 * obtain an EnrollGateway through a Provider. Each get() resolves its three inputs in argument
 * order (context, interceptor, then client) and passes them to the module. Nothing is cached here;
 * the component's ScopedProvider makes the gateway a single shared object.
 */
package com.nd.hy.android.enroll.depend;

import android.content.Context;

import com.nd.hy.android.enroll.client.EnrollGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EnrollDataModule_ProvideClientGatewayFactory
        implements Factory<EnrollGateway> {
    private final EnrollDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EnrollDataModule_ProvideClientGatewayFactory(
            EnrollDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.interceptorProvider = interceptorProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public EnrollGateway get() {
        EnrollGateway provided =
                module.provideClientGateway(
                        contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        // A null from the module becomes an immediate NullPointerException, so a null gateway is
        // never handed out.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<EnrollGateway> create(
            EnrollDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        // The providers are only stored here, so no input is resolved before get().
        return new EnrollDataModule_ProvideClientGatewayFactory(
                module, contextProvider, interceptorProvider, clientProvider);
    }
}
