/*
 * Dagger-built implementation of ProDataComponent that assembles the Retrofit client stack from a
 * DataClientModule and injects it into BaseManager instances. initialize wraps each module factory
 * in a scoped provider, so the config, log, converter, request interceptor, error handler, HTTP
 * client and ClientApi are each created once per component, on first use. The ClientApi provider
 * depends on the six others, and the BaseManager injector shares the ClientApi and log providers.
 * As a result, every manager injected here talks through the same API object and logs to the same
 * log.
 */
package com.nd.hy.android.ele.evaluation.service.inject.component;

import com.nd.hy.android.ele.evaluation.service.impl.BaseManager;
import com.nd.hy.android.ele.evaluation.service.impl.BaseManager_MembersInjector;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProvideClientApiFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProvideConfigFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.hy.android.ele.evaluation.service.protocol.ClientApi;
import com.nd.hy.android.ele.evaluation.service.protocol.IClientConfig;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerProDataComponent implements ProDataComponent {
  private MembersInjector<BaseManager> baseManagerMembersInjector;
  private Provider<ClientApi> provideClientApiProvider;
  private Provider<IClientConfig> provideConfigProvider;
  private Provider<RestAdapter.Log> providerLogProvider;
  private Provider<Converter> provideConverterProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<ErrorHandler> provideErrorHandlerProvider;
  private Provider<Client> provideClientProvider;

  private DaggerProDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built with the default DataClientModule.
   */
  public static ProDataComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {
    // The order of these assignments matters: each provider must exist before it is passed to a
    // factory that depends on it, as the ClientApi factory does with the six above.
    this.provideConfigProvider = ScopedProvider.create(
        DataClientModule_ProvideConfigFactory.create(builder.dataClientModule));
    this.providerLogProvider = ScopedProvider.create(
        DataClientModule_ProviderLogFactory.create(builder.dataClientModule));
    this.provideConverterProvider = ScopedProvider.create(
        DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));
    this.provideRequestInterceptorProvider = ScopedProvider.create(
        DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));
    this.provideErrorHandlerProvider = ScopedProvider.create(
        DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));
    this.provideClientProvider = ScopedProvider.create(
        DataClientModule_ProvideClientFactory.create(builder.dataClientModule));
    // Creation is lazy: no client object is built until the first get() on this provider.
    this.provideClientApiProvider = ScopedProvider.create(
        DataClientModule_ProvideClientApiFactory.create(builder.dataClientModule,
            provideConfigProvider, providerLogProvider, provideConverterProvider,
            provideRequestInterceptorProvider, provideErrorHandlerProvider,
            provideClientProvider));
    this.baseManagerMembersInjector =
        BaseManager_MembersInjector.create(provideClientApiProvider, providerLogProvider);
  }

  @Override
  public void inject(BaseManager target) {
    // BaseManager's constructor reaches this through DataComponent.Instance when this component is
    // the registered one. Because the target's static type is BaseManager, subclasses get only the
    // two base fields.
    baseManagerMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private DataClientModule dataClientModule;

    private Builder() {
    }

    public ProDataComponent build() {
      // A missing module falls back to a new default DataClientModule, so setting one is optional.
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      return new DaggerProDataComponent(this);
    }

    public Builder dataClientModule(DataClientModule dataClientModule) {
      // An explicit null is rejected, while omitting the call gives the default module.
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }
  }
}
