/*
 * Supplies ExamApi instances to a Dagger graph by passing five networking dependencies to
 * DataClientModule.provideExamApi. The constructor, or the static create(), stores the module and
 * one Provider each for the retrofit log, converter, request interceptor, error handler and HTTP
 * client. Then get() resolves all five and delegates to the module. Nothing is cached here, so
 * each get() queries the providers and calls the module method again.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ExamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideExamApiFactory implements Factory<ExamApi> {
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideExamApiFactory(DataClientModule module,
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

    @Override public ExamApi get() {
        // Java evaluates arguments left to right, so the providers are queried in the order log,
        // converter, interceptor, error handler, client, and that order has to match the module
        // method's parameter list.
        ExamApi provided = module.provideExamApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // A null from the module fails fast here instead of being injected into a dependent.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ExamApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvideExamApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
