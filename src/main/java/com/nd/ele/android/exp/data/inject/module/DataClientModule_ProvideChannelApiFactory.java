/*
 * Creates ChannelApi instances by passing the values of five stored providers to
 * DataClientModule.provideChannelApi. The interceptor provider is held under the name
 * requestInterceptorProvider, unlike the sibling factories, but it is passed in the same third
 * position. No instance is kept between calls; each get() asks the module again, and a null result
 * is turned into a NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.service.api.ChannelApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideChannelApiFactory implements Factory<ChannelApi> {
  private final DataClientModule module;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> requestInterceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideChannelApiFactory(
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

  @Override
  public ChannelApi get() {  
    // The values are resolved at call time in module parameter order. Swapping two providers of
    // distinct types would not compile, but the order still has to follow provideChannelApi.
    ChannelApi provided = module.provideChannelApi(logProvider.get(), converterProvider.get(), requestInterceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // Failing fast here keeps a null ChannelApi from reaching injection sites, where it would only
    // fail at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChannelApi> create(
      DataClientModule module,
      Provider<RestAdapter.Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Client> clientProvider) {  
    return new DataClientModule_ProvideChannelApiFactory(module, logProvider, converterProvider, requestInterceptorProvider, errorHandlerProvider, clientProvider);
  }
}
