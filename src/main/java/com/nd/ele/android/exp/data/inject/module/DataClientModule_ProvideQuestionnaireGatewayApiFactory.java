/*
 * Builds the QuestionnaireGatewayApi by calling DataClientModule.provideQuestionnaireGatewayApi
 * with a log, converter, request interceptor, error handler and HTTP client taken from five
 * providers. The module and providers are fixed when the factory is built through the constructor
 * or create(). Each get() fetches fresh values from all five providers and calls the module method
 * again, because this class keeps no cached result. A null return is turned into a
 * NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.QuestionnaireGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideQuestionnaireGatewayApiFactory implements Factory<QuestionnaireGatewayApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  /**
   * No argument is checked here; a null provider or module causes a NullPointerException only when
   * get() is first called.
   */
  public DataClientModule_ProvideQuestionnaireGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public QuestionnaireGatewayApi get() {  
    // Provider values are fetched left to right in the module method's parameter order. Any
    // provider that throws aborts the call, and the module method is then never reached.
    QuestionnaireGatewayApi result = module.provideQuestionnaireGatewayApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // Because null is not allowed from this module method, the check makes a null result fail
    // where it was produced rather than later in the code that injected it.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static equivalent of the constructor, returning the factory through its Factory interface.
   */
  public static Factory<QuestionnaireGatewayApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideQuestionnaireGatewayApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
