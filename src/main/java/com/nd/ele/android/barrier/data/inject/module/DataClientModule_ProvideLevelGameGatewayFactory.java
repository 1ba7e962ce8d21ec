/*
 * Adapts DataClientModule.provideLevelGameGateway to Dagger's Factory contract for
 * LevelGameGateway. It keeps the module plus one Provider per dependency and does all its work in
 * get(). get() resolves the log, converter, interceptor, error handler and client in that order
 * and lets the module assemble the RestAdapter for the level game endpoint. The factory holds no
 * result, so each get() yields a new proxy built from whatever the providers return at that
 * moment.
 */
package com.nd.ele.android.barrier.data.inject.module;

import com.nd.ele.android.barrier.data.service.api.LevelGameGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter.Log;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideLevelGameGatewayFactory
  implements Factory<LevelGameGateway> {
  /**
   * The module instance is needed because its provider method is an instance method, not a static
   * one.
   */
  private final DataClientModule module;
  private final Provider<Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideLevelGameGatewayFactory(DataClientModule module,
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
  public LevelGameGateway get() {
    // Every provider is queried on each call, so whether repeated calls share a dependency depends
    // on how that provider is scoped.
    LevelGameGateway provided = module.provideLevelGameGateway(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // A null gateway is refused at once with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Convenience creator that only forwards to the constructor.
   */
  public static Factory<LevelGameGateway> create(DataClientModule module, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
    return new DataClientModule_ProvideLevelGameGatewayFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
