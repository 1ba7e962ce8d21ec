/*
 * Wires up the objects that fill an EOMSServiceManager's injected ClientApi from a
 * DataClientModule. Builder collects the module and build() checks it, then the constructor runs
 * initialize. initialize wraps each module factory in a ScopedProvider, so each value is made once
 * per component and then reused. inject passes the manager to a members injector that draws from
 * the scoped ClientApi provider.
 */
package com.nd.hy.android.eoms.service.depend;

import android.content.Context;

import com.nd.hy.android.eoms.service.ClientApi;
import com.nd.hy.android.eoms.service.EOMSServiceManager;
import com.nd.hy.android.eoms.service.EOMSServiceManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProOrgManagerServiceComponent implements ProOrgManagerServiceComponent {
  private MembersInjector<EOMSServiceManager> eOMSServiceManagerMembersInjector;
  private Provider<ClientApi> provideClientApiProvider;
  private Provider<Context> provideGlobalContextProvider;
  private Provider<Client> provideOkHttpClientProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private DaggerProOrgManagerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Scoped providers are created in dependency order, because the ClientApi factory below takes
    // these three providers as arguments and they must already be assigned.
    this.provideGlobalContextProvider =
        ScopedProvider.create(
            DataClientModule_ProvideGlobalContextFactory.create(builder.dataClientModule));

    this.provideRequestInterceptorProvider =
        ScopedProvider.create(
            DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            DataClientModule_ProvideOkHttpClientFactory.create(builder.dataClientModule));

    this.provideClientApiProvider =
        ScopedProvider.create(
            DataClientModule_ProvideClientApiFactory.create(
                builder.dataClientModule,
                provideGlobalContextProvider,
                provideRequestInterceptorProvider,
                provideOkHttpClientProvider));

    // A no-op injector goes in as the first argument, alongside the scoped ClientApi provider, so
    // every call to inject hands managers the same ClientApi instance.
    this.eOMSServiceManagerMembersInjector =
        EOMSServiceManager_MembersInjector.create(MembersInjectors.<Enum<EOMSServiceManager>>noOp(), provideClientApiProvider);
  }

  @Override
  public void inject(EOMSServiceManager manager) {
    eOMSServiceManagerMembersInjector.injectMembers(manager);
  }

  public static final class Builder {
    private DataClientModule dataClientModule;

    private Builder() {
    }

    public ProOrgManagerServiceComponent build() {
      // build() refuses to start without a module because every factory in initialize reads
      // builder.dataClientModule.
      if (dataClientModule == null) {
        throw new IllegalStateException("dataClientModule must be set");
      }
      return new DaggerProOrgManagerServiceComponent(this);
    }

    public Builder dataClientModule(DataClientModule dataClientModule) {
      // Null is rejected at set time, so the check in build() catches only a module that was never
      // set.
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }
  }
}
