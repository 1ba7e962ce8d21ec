/*
 * Adapts DataClientModule.provideBusinessCourseGateway to Dagger's Factory interface. It holds the
 * module and one Provider for each of the five arguments, and get() pulls a value from every
 * provider and hands them to the module method. Java evaluates the arguments left to right, so
 * they are fetched as log, converter, interceptor, error handler and client, matching the module
 * method's parameter order. This class keeps no instance, so each get() builds a fresh RestAdapter
 * and proxy.
 */
package com.nd.ele.android.barrier.data.inject.module;

import com.nd.ele.android.barrier.data.service.api.BusinessCourseGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter.Log;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideBusinessCourseGatewayFactory
  implements Factory<BusinessCourseGateway> {
  /**
   * The module whose provider method does the actual construction; it is stored as given and not
   * checked for null.
   */
  private final DataClientModule module;
  private final Provider<Log> logProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Client> clientProvider;

  public DataClientModule_ProvideBusinessCourseGatewayFactory(DataClientModule module,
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
  public BusinessCourseGateway get() {
    BusinessCourseGateway provided = module.provideBusinessCourseGateway(logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
    // A null gateway becomes an immediate NullPointerException here instead of being injected and
    // failing later at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<BusinessCourseGateway> create(DataClientModule module, Provider<Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
    return new DataClientModule_ProvideBusinessCourseGatewayFactory(module, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
  }
}
