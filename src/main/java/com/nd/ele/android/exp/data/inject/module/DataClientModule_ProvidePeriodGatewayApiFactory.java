/*
 * Lets Dagger obtain PeriodGatewayApi by delegating to DataClientModule.providePeriodGatewayApi.
 * The factory holds the module and Providers for a retrofit log, converter, request interceptor,
 * error handler and client, set through the constructor or create(). On get(), the five Providers
 * are resolved left to right, their values are passed to the module method, and a null result is
 * turned into a NullPointerException. Because no result is kept, each get() produces whatever the
 * module returns at that moment.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.PeriodGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvidePeriodGatewayApiFactory implements Factory<PeriodGatewayApi> {
    /**
     * All fields are final and set only in the constructor, so one factory always delegates to the
     * same module and Providers.
     */
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvidePeriodGatewayApiFactory(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        this.module = module;
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.interceptorProvider = interceptorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.clientProvider = clientProvider;
    }

    @Override public PeriodGatewayApi get() {
        // Each call re-resolves every Provider, so changes in what those Providers return show up
        // in the next PeriodGatewayApi built.
        PeriodGatewayApi provided = module.providePeriodGatewayApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // Ensures get() never returns null to the graph.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PeriodGatewayApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvidePeriodGatewayApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
