/*
 * Supplies an OnlineExamGatewayApi to Dagger by calling DataClientModule.provideOnlineExamApi,
 * even though the class name mentions OnlineExamApi. The constructor or create() records the
 * module and Providers for a retrofit log, converter, request interceptor, error handler and
 * client. get() resolves each of them in that order, delegates to the module and rejects a null
 * result. Nothing is stored between calls, so each get() runs the module method again.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.OnlineExamGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideOnlineExamApiFactory implements Factory<OnlineExamGatewayApi> {
    /**
     * Target of every get(); its provideOnlineExamApi method is what actually produces the
     * OnlineExamGatewayApi.
     */
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideOnlineExamApiFactory(DataClientModule module,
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

    @Override public OnlineExamGatewayApi get() {
        // Renaming the module method means changing this call too, because it is bound here by
        // name, not through the returned type.
        OnlineExamGatewayApi provided = module.provideOnlineExamApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // A null result becomes a NullPointerException here, never a null injection.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OnlineExamGatewayApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvideOnlineExamApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
