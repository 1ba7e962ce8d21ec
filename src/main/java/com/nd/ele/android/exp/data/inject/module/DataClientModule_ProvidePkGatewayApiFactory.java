/*
 * Supplies the PkGatewayApi by passing five Retrofit collaborators to
 * DataClientModule.providePkGatewayApi. The constructor or create() stores the module and the five
 * providers, and each get() draws one value from every provider, calls the module method and
 * rejects a null result. Nothing is cached here, so every get() runs the module method again.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.PkGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvidePkGatewayApiFactory implements Factory<PkGatewayApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  /**
   * References are stored without null checks, so a null module or provider only shows up later as
   * a NullPointerException inside get().
   */
  public DataClientModule_ProvidePkGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PkGatewayApi get() {  
    // Arguments are evaluated left to right, so the providers are asked in the order log,
    // converter, interceptor, error handler, client, and an exception from any of them stops the
    // call before the module method runs.
    PkGatewayApi result = module.providePkGatewayApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // The module method must not return null; a null result fails here at once instead of reaching
    // the code that asked for the API.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Behaves the same as the constructor but returns the factory typed as Factory<PkGatewayApi>.
   */
  public static Factory<PkGatewayApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    return new DataClientModule_ProvidePkGatewayApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
