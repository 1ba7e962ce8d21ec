/*
 * Turns DataClientModule.provideExerciseCourseApi into a Dagger Factory for ExerciseCourseApi. The
 * module and Providers for a retrofit log, converter, request interceptor, error handler and
 * client are captured once at construction, either directly or through the static create().
 * Calling get() pulls a value from each Provider and passes them, in that order, to the module
 * method, then refuses a null result. No instance is kept between calls.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ExerciseCourseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideExerciseCourseApiFactory implements Factory<ExerciseCourseApi> {
    private final DataClientModule module;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideExerciseCourseApiFactory(DataClientModule module,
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

    @Override public ExerciseCourseApi get() {
        // If any Provider throws, the module method is never reached and that exception propagates
        // out of get() unchanged.
        ExerciseCourseApi provided = module.provideExerciseCourseApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Equivalent to calling the constructor; the parameter order here must line up with the
     * constructor's and with the module method's five arguments.
     */
    public static Factory<ExerciseCourseApi> create(DataClientModule module,
            Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider,
            Provider<RequestInterceptor> interceptorProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<Client> clientProvider) {
        return new DataClientModule_ProvideExerciseCourseApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
