/*
 * Supplies the ResourceApi by calling DataClientModule.provideResourceGatewayApi with values drawn
 * from five providers: log, converter, request interceptor, error handler and client. The module
 * and providers are fixed at construction, either directly or through create(). Each get() pulls
 * new provider values and calls the module method again, since no result is cached. A null return
 * is rejected with a NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ResourceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideResourceGatewayApiFactory implements Factory<ResourceApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  /**
   * Nothing is checked at construction; a null module or provider surfaces as a
   * NullPointerException only inside get().
   */
  public DataClientModule_ProvideResourceGatewayApiFactory(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    this.module = module;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ResourceApi get() {  
    // The five provider calls run left to right in the module method's parameter order, and an
    // exception from any of them prevents the module method from being called.
    ResourceApi result = module.provideResourceGatewayApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // Null is not allowed from this module method, so the error is raised at the point of creation
    // rather than later wherever ResourceApi is used.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static shortcut for the constructor, returning Factory<ResourceApi>.
   */
  public static Factory<ResourceApi> create(DataClientModule module, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideResourceGatewayApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
