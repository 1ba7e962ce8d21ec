/*
 * Adapts DataClientModule.provideOfflineExamGatewayApi into a Dagger Factory for
 * OfflineExamGatewayApi. Its state is the module plus Providers for a retrofit log, converter,
 * request interceptor, error handler and client, all final and set once through the constructor or
 * create(). A get() call resolves those Providers in declaration order, passes the values to the
 * module method and returns the result after a null check. No value is memoized, so every get()
 * reaches the module again.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.OfflineExamGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideOfflineExamGatewayApiFactory implements Factory<OfflineExamGatewayApi> {
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideOfflineExamGatewayApiFactory(DataClientModule module,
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

    @Override public OfflineExamGatewayApi get() {
        // The Providers are read here rather than stored as values, which lets the graph decide
        // per call whether each dependency is shared or rebuilt.
        OfflineExamGatewayApi provided = module.provideOfflineExamGatewayApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // Null is treated as a broken provider contract and stops injection at this point.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OfflineExamGatewayApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        // Static shortcut that is behaviourally the same as the public constructor; callers can
        // use either, but the five Providers must be passed in this order.
        return new DataClientModule_ProvideOfflineExamGatewayApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
