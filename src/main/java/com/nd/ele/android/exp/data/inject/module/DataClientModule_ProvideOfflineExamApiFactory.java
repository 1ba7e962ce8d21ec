/*
 * Makes OfflineExamApi injectable by adapting DataClientModule.provideOfflineExamApi to Dagger's
 * Factory interface. The module and five Providers, for a retrofit log, converter, request
 * interceptor, error handler and client, are fixed at construction through the constructor or
 * create(). Each get() resolves the five Providers, hands the values to the module in that order
 * and checks the result for null. The factory holds no result of its own, so repeated get() calls
 * go back to the module each time.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.OfflineExamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideOfflineExamApiFactory implements Factory<OfflineExamApi> {
    /**
     * Module whose provideOfflineExamApi builds the result; get() calls it on this same object
     * every time.
     */
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideOfflineExamApiFactory(DataClientModule module,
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

    @Override public OfflineExamApi get() {
        // All five dependencies are fetched at call time, so a Provider that yields a new object
        // per call gives each OfflineExamApi its own log, converter, interceptor, handler and
        // client.
        OfflineExamApi provided = module.provideOfflineExamApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // Fails with NullPointerException rather than handing a null OfflineExamApi to dependents.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OfflineExamApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvideOfflineExamApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
