/*
 * Builds the object graph that gives EleTagServiceManager its ClientApi. The Builder requires an
 * EleTagDataModule. initialize then wraps each module provider in a ScopedProvider, so the
 * context, interceptor, client and ClientApi are each created at most once per component and then
 * reused. The ClientApi provider draws on the other three, and inject hands the service manager to
 * a members injector backed by that provider.
 */
package com.nd.hy.android.search.tag.depend;

import android.content.Context;

import com.nd.hy.android.search.tag.service.api.ClientApi;
import com.nd.hy.android.search.tag.store.EleTagServiceManager;
import com.nd.hy.android.search.tag.store.EleTagServiceManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerEleTagProDataComponent implements EleTagProDataComponent {
  private Provider<Context> provideGlobalContextProvider;

  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private Provider<Client> provideOkHttpClientProvider;

  private Provider<ClientApi> provideClientApiProvider;

  private MembersInjector<EleTagServiceManager> eleTagServiceManagerMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the module
   * is present.
   */
  private DaggerEleTagProDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: the ClientApi factory receives the three providers
   * built just above, so those must exist before it is wrapped.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideGlobalContextProvider =
        ScopedProvider.create(
            EleTagDataModule_ProvideGlobalContextFactory.create(builder.eleTagDataModule));
    this.provideRequestInterceptorProvider =
        ScopedProvider.create(
            EleTagDataModule_ProvideRequestInterceptorFactory.create(builder.eleTagDataModule));
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            EleTagDataModule_ProvideOkHttpClientFactory.create(builder.eleTagDataModule));
    this.provideClientApiProvider =
        ScopedProvider.create(
            EleTagDataModule_ProvideClientApiFactory.create(
                builder.eleTagDataModule,
                provideGlobalContextProvider,
                provideRequestInterceptorProvider,
                provideOkHttpClientProvider));
    // The supertype injector does nothing, and the manager's own fields are filled from
    // provideClientApiProvider.
    this.eleTagServiceManagerMembersInjector =
        EleTagServiceManager_MembersInjector.create(
            MembersInjectors.<Enum<EleTagServiceManager>>noOp(), provideClientApiProvider);
  }

  @Override
  public void inject(EleTagServiceManager eleTagServiceManager) {
    eleTagServiceManagerMembersInjector.injectMembers(eleTagServiceManager);
  }

  public static final class Builder {
    private EleTagDataModule eleTagDataModule;

    private Builder() {}

    public EleTagProDataComponent build() {
      // Building without a module fails here, not later when a provider is first used.
      if (eleTagDataModule == null) {
        throw new IllegalStateException("eleTagDataModule must be set");
      }
      return new DaggerEleTagProDataComponent(this);
    }

    public Builder eleTagDataModule(EleTagDataModule eleTagDataModule) {
      // A null module is rejected at once, so build's check only catches a module that was never
      // set.
      if (eleTagDataModule == null) {
        throw new NullPointerException("eleTagDataModule");
      }
      this.eleTagDataModule = eleTagDataModule;
      return this;
    }
  }
}
