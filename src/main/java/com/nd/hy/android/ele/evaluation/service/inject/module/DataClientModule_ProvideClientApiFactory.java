/*
 * Makes the ClientApi for injection by taking one object from each of six providers and passing
 * them to DataClientModule.provideClientApi. The constructor or create only stores the module and
 * the providers, and get does all the work. Because get keeps no result, every call asks each
 * provider again and builds a new adapter and proxy.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import com.nd.hy.android.ele.evaluation.service.protocol.ClientApi;
import com.nd.hy.android.ele.evaluation.service.protocol.IClientConfig;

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
   * Each provider supplies one argument of provideClientApi, in the same order as that method's
   * parameter list.
   */
  private final Provider<IClientConfig> configProvider;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideClientApiFactory(
      DataClientModule module,
      Provider<IClientConfig> configProvider,
      Provider<RestAdapter.Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Client> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.interceptorProvider = interceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ClientApi get() {
    // The provider get calls run left to right, so the config is fetched first and the HTTP client
    // last. An exception from any of them stops the build before provideClientApi runs.
    ClientApi provided = module.provideClientApi(configProvider.get(), logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // A @Provides method not marked @Nullable must not return null, so a null fails here at
    // injection time rather than later where ClientApi is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor, taking the same arguments and returning the factory
   * typed as Factory<ClientApi>.
   */
  public static Factory<ClientApi> create(
      DataClientModule module,
      Provider<IClientConfig> configProvider,
      Provider<RestAdapter.Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Client> clientProvider) {
    return new DataClientModule_ProvideClientApiFactory(module, configProvider, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
