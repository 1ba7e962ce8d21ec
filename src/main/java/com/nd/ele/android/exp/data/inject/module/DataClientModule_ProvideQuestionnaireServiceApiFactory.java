/*
 * Provides the QuestionnaireServiceApi by calling DataClientModule.provideQuestionnaireServiceApi
 * with one value from each of five providers: log, converter, request interceptor, error handler
 * and client. The constructor or create() fixes the module and providers, and get() does all the
 * work on each call. No result is remembered between calls, so each get() invokes the module
 * method anew. A null result is refused with a NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.QuestionnaireServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideQuestionnaireServiceApiFactory implements Factory<QuestionnaireServiceApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  /**
   * Inputs are kept as given with no null checks, so a missing dependency shows up only as a
   * NullPointerException during get().
   */
  public DataClientModule_ProvideQuestionnaireServiceApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public QuestionnaireServiceApi get() {  
    // Java evaluates these provider calls from left to right. If one of them throws, the later
    // providers and the module method are skipped.
    QuestionnaireServiceApi result = module.provideQuestionnaireServiceApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // The module method is treated as never returning null, so a null here is reported immediately
    // instead of being handed to the consumer of the API.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same effect as calling the constructor directly, with the result typed as
   * Factory<QuestionnaireServiceApi>.
   */
  public static Factory<QuestionnaireServiceApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideQuestionnaireServiceApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
