/*
 * Wires the Retrofit client graph for the data layer and uses it to fill BaseManager instances.
 * The builder supplies a DataClientModule, or a default one when none is given. initialize wraps
 * each module factory in a ScopedProvider, so every binding is created once per component. The
 * ClientApi and TrainApi providers both draw on the same five shared providers for log, converter,
 * interceptor, error handler and HTTP client. inject then hands a BaseManager to a members
 * injector fed by the ClientApi, TrainApi and log providers.
 */
package com.nd.hy.e.train.certification.data.inject.component;

import com.nd.hy.e.train.certification.data.inject.module.DataClientModule;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProvideClientApiFactory;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProvideTrainApiFactory;
import com.nd.hy.e.train.certification.data.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.hy.e.train.certification.data.service.api.ClientApi;
import com.nd.hy.e.train.certification.data.service.api.TrainApi;
import com.nd.hy.e.train.certification.data.service.manager.BaseManager;
import com.nd.hy.e.train.certification.data.service.manager.BaseManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerProDataComponent implements ProDataComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned, so all injections
   * through one component share the same cached instances.
   */
  private Provider<ClientApi> provideClientApiProvider;
  private Provider<Client> provideClientProvider;

  private Provider<Converter> provideConverterProvider;

  private Provider<ErrorHandler> provideErrorHandlerProvider;

  private MembersInjector<BaseManager> baseManagerMembersInjector;

  private Provider<TrainApi> provideTrainApiProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<RestAdapter.Log> providerLogProvider;

  /**
   * Private so instances come only from Builder.build, which ensures dataClientModule is non-null
   * before initialize reads it.
   */
  private DaggerProDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built with a default DataClientModule.
   */
  public static ProDataComponent create() {
    return builder().build();
  }

  /**
   * Order matters here. The five leaf providers must be assigned before the ClientApi and TrainApi
   * factories capture them, and those two before the members injector. Moving a line up would pass
   * a field that is still null.
   */
  private void initialize(final Builder builder) {

    this.providerLogProvider =
        ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));

    this.provideConverterProvider =
        ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));

    this.provideRequestInterceptorProvider =
        ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));

    this.provideErrorHandlerProvider =
        ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));

    this.provideClientProvider =
        ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));

    // ScopedProvider keeps the first result, so the ClientApi proxy, and with it the endpoint read
    // in the module, is fixed at first use.
    this.provideClientApiProvider =
        ScopedProvider.create(DataClientModule_ProvideClientApiFactory.create((builder.dataClientModule),
                providerLogProvider,
                provideConverterProvider,
                provideRequestInterceptorProvider,
                provideErrorHandlerProvider,
                provideClientProvider));

    this.provideTrainApiProvider =
        ScopedProvider.create(DataClientModule_ProvideTrainApiFactory.create((builder.dataClientModule),
                providerLogProvider,
                provideConverterProvider,
                provideRequestInterceptorProvider,
                provideErrorHandlerProvider,
                provideClientProvider));

    this.baseManagerMembersInjector =
        BaseManager_MembersInjector.create(
                provideClientApiProvider,
                provideTrainApiProvider, providerLogProvider);
  }

  /**
   * Every call reuses the same scoped ClientApi, TrainApi and Log, so all managers injected by one
   * component share them.
   */
  @Override
  public void inject(BaseManager baseManager) {
    baseManagerMembersInjector.injectMembers(baseManager);
  }

  public static final class Builder {
    private DataClientModule dataClientModule;

    private Builder() {
    }

    /**
     * Fills in a new DataClientModule when the caller set none, so build never fails for lack of a
     * module.
     */
    public ProDataComponent build() {
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      return new DaggerProDataComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException named after the module. A module passed
     * here replaces the default that build would otherwise create.
     */
    public Builder dataClientModule(DataClientModule dataClientModule) {
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }
  }
}
