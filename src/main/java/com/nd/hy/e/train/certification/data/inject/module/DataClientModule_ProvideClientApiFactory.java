/*
 * Dagger factory that builds the ClientApi binding. It pulls a log, converter, request
 * interceptor, error handler and HTTP client from their providers and passes them to
 * DataClientModule.provideClientApi. It holds no cache itself; the component wraps it in a
 * ScopedProvider, so get runs once per component.
 */
package com.nd.hy.e.train.certification.data.inject.module;

import com.nd.hy.e.train.certification.data.service.api.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final DataClientModule module;

  /**
   * Providers are stored rather than their values, so the dependencies are resolved only when get
   * runs.
   */
  private final Provider<RestAdapter.Log> logProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideClientApiFactory(
          DataClientModule module,
          Provider<RestAdapter.Log> logProvider,
          Provider<Converter> converterProvider,
          Provider<RequestInterceptor> requestInterceptorProvider,
          Provider<ErrorHandler> errorHandlerProvider,
          Provider<Client> clientProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call asks all five providers in argument order and then calls the module again. Any
   * provider that throws aborts the call.
   */
  @Override
  public ClientApi get() {
    ClientApi provided =
        module.provideClientApi(
            logProvider.get(),
            converterProvider.get(),
            requestInterceptorProvider.get(),
            errorHandlerProvider.get(),
            clientProvider.get());
    // A null from the module becomes an immediate NullPointerException here, rather than a later
    // failure in code that uses ClientApi.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static constructor used by the component; it stores the arguments without checking them for
   * null.
   */
  public static Factory<ClientApi> create(
          DataClientModule module,
          Provider<RestAdapter.Log> logProvider,
          Provider<Converter> converterProvider,
          Provider<RequestInterceptor> requestInterceptorProvider,
          Provider<ErrorHandler> errorHandlerProvider,
          Provider<Client> clientProvider) {
    return new DataClientModule_ProvideClientApiFactory(
            module,
            logProvider,
            converterProvider,
            requestInterceptorProvider,
            errorHandlerProvider,
            clientProvider);
  }
}
