/*
 * Adapts EnrollDataModule.provideStatisticGateway to Dagger's Factory interface, so the component
 * can obtain a StatisticApi through a Provider. Each get() resolves the context, interceptor and
 * client providers in argument order and passes their values to the module. Nothing is cached
 * here; reuse comes from the ScopedProvider the component wraps around it.
 */
package com.nd.hy.android.enroll.depend;

import android.content.Context;

import com.nd.hy.android.enroll.client.StatisticApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EnrollDataModule_ProvideStatisticGatewayFactory
        implements Factory<StatisticApi> {
    private final EnrollDataModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client> clientProvider;

    public EnrollDataModule_ProvideStatisticGatewayFactory(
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
    public StatisticApi get() {
        StatisticApi provided =
                module.provideStatisticGateway(
                        contextProvider.get(), interceptorProvider.get(), clientProvider.get());
        // A null from the module becomes an immediate NullPointerException, so a null StatisticApi
        // is never handed out.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<StatisticApi> create(
            EnrollDataModule module,
            Provider<Context> contextProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        // Only stores the module and providers; the StatisticApi is built on the first get().
        return new EnrollDataModule_ProvideStatisticGatewayFactory(
                module, contextProvider, interceptorProvider, clientProvider);
    }
}
