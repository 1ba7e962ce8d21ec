/*
 * Supplies AbilityApi to Dagger by holding a Provider for each of the five parameters of
 * DataClientModule.provideAbilityApi and calling that method on demand. It is built with the
 * module and providers, either through create or the constructor. get() then pulls the log,
 * converter, interceptor, error handler and client in that order. The factory stores no result, so
 * each get() builds a new AbilityApi, and any reuse must come from whatever holds the factory.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.AbilityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideAbilityApiFactory implements Factory<AbilityApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideAbilityApiFactory(
      DataClientModule module,
      Provider<RestAdapter.Log> logProvider,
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
  public AbilityApi get() {  
    // Each Provider is asked at call time, so the arguments are whatever the providers yield now,
    // in the parameter order of provideAbilityApi.
    AbilityApi provided = module.provideAbilityApi(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // A null from the module becomes an immediate NullPointerException, so the fault surfaces at
    // injection time rather than later at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AbilityApi> create(
      DataClientModule module,
      Provider<RestAdapter.Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideAbilityApiFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
