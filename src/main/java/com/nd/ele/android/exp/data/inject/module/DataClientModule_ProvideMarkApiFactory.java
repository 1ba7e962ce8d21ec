/*
 * Provides MarkApi to Dagger by forwarding five retrofit building blocks to
 * DataClientModule.provideMarkApi. Construction only records the module and the Providers for the
 * log, converter, request interceptor, error handler and client. All the work happens in get(),
 * which resolves each Provider, invokes the module and throws NullPointerException on a null
 * result. Each call repeats that work and returns whatever object the module hands back that time.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.MarkApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideMarkApiFactory implements Factory<MarkApi> {
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    /**
     * Stores references only and calls no Provider, so creating this factory does no work on the
     * retrofit components themselves.
     */
    public DataClientModule_ProvideMarkApiFactory(DataClientModule module,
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

    @Override public MarkApi get() {
        MarkApi provided = module.provideMarkApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // The message cites the @Provides contract because the module method is treated as
        // non-@Nullable, so a null here means the module broke that contract.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MarkApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvideMarkApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
