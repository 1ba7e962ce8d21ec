/*
 * Dagger component that wires EleSmartLinkComponentDataModule into singleton providers and injects
 * the ClientApi into the service manager. It is built through builder(), which requires the
 * module; initialize then creates scoped providers for context, interceptor and client, and a
 * ClientApi provider that depends on all three. ScopedProvider keeps the first value, so each
 * object is made once per component instance. Injecting a BaseFragment sets nothing.
 */
package com.nd.sdp.android.ele.smartlink.request;

import android.content.Context;

import com.nd.sdp.android.ele.smartlink.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProEleSmartLinkComponentComponent implements ProEleSmartLinkComponentComponent {
  private Provider<Context> provideGlobalContextProvider;

  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private Provider<Client> provideOkHttpClientProvider;

  private Provider<ClientApi> provideServiceClientApiProvider;

  private MembersInjector<EleSmartLinkComponentServiceManager>
      eleSmartLinkComponentServiceManagerMembersInjector;

  private DaggerProEleSmartLinkComponentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideGlobalContextProvider =
        ScopedProvider.create(
            EleSmartLinkComponentDataModule_ProvideGlobalContextFactory.create(
                builder.eleSmartLinkComponentDataModule));

    this.provideRequestInterceptorProvider =
        ScopedProvider.create(
            EleSmartLinkComponentDataModule_ProvideRequestInterceptorFactory.create(
                builder.eleSmartLinkComponentDataModule));
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            EleSmartLinkComponentDataModule_ProvideOkHttpClientFactory.create(
                builder.eleSmartLinkComponentDataModule));
    // Assigned after its three dependencies because the factory takes their providers; moving this
    // above them would hand it null providers.
    this.provideServiceClientApiProvider =
        ScopedProvider.create(
            EleSmartLinkComponentDataModule_ProvideServiceClientApiFactory.create(
                builder.eleSmartLinkComponentDataModule,
                provideGlobalContextProvider,
                provideRequestInterceptorProvider,
                provideOkHttpClientProvider));

    // The no-op injector covers the enum supertype, so only mClientApi is set.
    this.eleSmartLinkComponentServiceManagerMembersInjector =
        EleSmartLinkComponentServiceManager_MembersInjector.create(
            MembersInjectors.noOp(), provideServiceClientApiProvider);
  }

  @Override
  public void inject(EleSmartLinkComponentServiceManager instance) {
    eleSmartLinkComponentServiceManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(BaseFragment instance) {
    // No members are wired for BaseFragment, so this call leaves the fragment unchanged.
    MembersInjectors.<BaseFragment>noOp().injectMembers(instance);
  }

  public static final class Builder {
    private EleSmartLinkComponentDataModule eleSmartLinkComponentDataModule;

    private Builder() {}

    public ProEleSmartLinkComponentComponent build() {
      // Fails at build time instead of with a null module inside a factory later.
      if (eleSmartLinkComponentDataModule == null) {
        throw new IllegalStateException("eleSmartLinkComponentDataModule must be set");
      }
      return new DaggerProEleSmartLinkComponentComponent(this);
    }

    public Builder eleSmartLinkComponentDataModule(
        EleSmartLinkComponentDataModule eleSmartLinkComponentDataModule) {
      // Null is rejected here too, so build's check only fires when this setter was never called.
      if (eleSmartLinkComponentDataModule == null) {
        throw new NullPointerException("eleSmartLinkComponentDataModule");
      }
      this.eleSmartLinkComponentDataModule = eleSmartLinkComponentDataModule;
      return this;
    }
  }
}
