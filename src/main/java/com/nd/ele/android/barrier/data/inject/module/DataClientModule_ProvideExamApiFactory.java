/*
 * Turns DataClientModule.provideExamApi into a Dagger Factory for ExamApi. The constructor stores
 * the module and five providers. get() then takes one value from each provider, in the order log,
 * converter, interceptor, error handler and client, and passes them to the module. The module
 * builds a RestAdapter for the exam endpoint and returns its proxy. Nothing is kept between calls,
 * so repeated get() calls build repeated adapters.
 */
package com.nd.ele.android.barrier.data.inject.module;

import com.nd.ele.android.barrier.data.service.api.ExamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter.Log;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideExamApiFactory implements Factory<ExamApi> {
  private final DataClientModule module;
  /**
   * Providers are stored without null checks; a null one surfaces as a NullPointerException only
   * when get() runs.
   */
  private final Provider<Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideExamApiFactory(DataClientModule module,
                                                Provider<Log> logProvider,
                                                Provider<Converter> converterProvider,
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

  @Override
  public ExamApi get() {
    ExamApi provided = module.provideExamApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // A provider method not marked @Nullable must yield an object, so a null result stops
    // provisioning here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut with the same argument order as the constructor.
   */
  public static Factory<ExamApi> create(DataClientModule module, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
    return new DataClientModule_ProvideExamApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
