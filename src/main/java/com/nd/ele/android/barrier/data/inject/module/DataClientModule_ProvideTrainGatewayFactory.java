/*
 * Connects DataClientModule.provideTrainGateway to Dagger as a Factory for TrainGateway. The five
 * stored providers supply the log, converter, interceptor, error handler and client, and get()
 * fetches them left to right on every call. get() passes them to the module, which builds a
 * RestAdapter for the train endpoint and returns the proxy. The factory keeps no state beyond
 * these references, so each get() gives a newly built gateway.
 */
package com.nd.ele.android.barrier.data.inject.module;

import com.nd.ele.android.barrier.data.service.api.TrainGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter.Log;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideTrainGatewayFactory
  implements Factory<TrainGateway> {
  /**
   * Stored as passed in; a null module surfaces only when get() calls its provider method.
   */
  private final DataClientModule module;
  private final Provider<Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideTrainGatewayFactory(DataClientModule module,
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
  public TrainGateway get() {
    // All five dependencies are resolved again on each call, before the module method runs.
    TrainGateway provided = module.provideTrainGateway(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // Guarantees callers never receive a null gateway; a null result throws NullPointerException
    // here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method mirroring the constructor's parameters.
   */
  public static Factory<TrainGateway> create(DataClientModule module, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
    return new DataClientModule_ProvideTrainGatewayFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
