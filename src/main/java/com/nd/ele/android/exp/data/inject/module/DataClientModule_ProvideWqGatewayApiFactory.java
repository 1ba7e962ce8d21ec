/*
 * Supplies the WqGatewayApi by calling DataClientModule.provideWqGatewayApi with one value from
 * each of five providers: log, converter, request interceptor, error handler and client. The
 * module and providers are set once, through the constructor or create(), and never change
 * afterwards. Every get() asks each provider again and calls the module method anew, because this
 * class caches nothing. A null result is rejected with NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.WqGatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideWqGatewayApiFactory implements Factory<WqGatewayApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  /**
   * There is no validation here; a null dependency is reported only later, as a
   * NullPointerException during get().
   */
  public DataClientModule_ProvideWqGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WqGatewayApi get() {  
    // Arguments are evaluated left to right in parameter order, so a failure in an earlier
    // provider stops the later ones and the module method.
    WqGatewayApi result = module.provideWqGatewayApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // This module method may not return null, so a null result fails here instead of being passed
    // on to the code that depends on the gateway.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as the constructor, but returns Factory<WqGatewayApi>.
   */
  public static Factory<WqGatewayApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideWqGatewayApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
