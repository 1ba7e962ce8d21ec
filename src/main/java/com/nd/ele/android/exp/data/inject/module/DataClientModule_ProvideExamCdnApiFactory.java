/*
 * Builds ExamCdnApi objects on demand for Dagger by delegating to
 * DataClientModule.provideExamCdnApi. Five Provider fields feed that call: a retrofit log,
 * converter, request interceptor, error handler and client, which the constructor or create()
 * stores together with the module. On every get() each Provider is resolved afresh and the module
 * method runs again, so any reuse of a single ExamCdnApi instance has to come from outside this
 * class.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ExamCdnApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideExamCdnApiFactory implements Factory<ExamCdnApi> {
    private final DataClientModule module;
    /**
     * The Provider fields are resolved lazily inside get(), not in the constructor, so building
     * this factory creates none of the retrofit components yet.
     */
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideExamCdnApiFactory(DataClientModule module,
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

    @Override public ExamCdnApi get() {
        ExamCdnApi provided = module.provideExamCdnApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // Throwing here keeps the non-null contract for every place an ExamCdnApi is injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ExamCdnApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvideExamCdnApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
