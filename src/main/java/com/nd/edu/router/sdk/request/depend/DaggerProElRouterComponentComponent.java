/*
 * Builds the request object graph from one ElRouterComponentDataModule. The builder requires the
 * module. initialize then wraps each module factory in a ScopedProvider, so the context,
 * interceptor, client and ClientApi are each created once per component and then reused. The
 * ClientApi factory draws on the other three providers. inject fills the service manager's
 * ClientApi, while the BaseActivity overload sets nothing.
 */
package com.nd.edu.router.sdk.request.depend;

import android.content.Context;

import com.nd.edu.router.sdk.base.BaseActivity;
import com.nd.edu.router.sdk.request.ClientApi;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProElRouterComponentComponent implements ProElRouterComponentComponent {
  private Provider<Context> provideGlobalContextProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<Client> provideOkHttpClientProvider;
  private Provider<ClientApi> provideClientApiProvider;
  private MembersInjector<ElRouterComponentServiceManager>
      elRouterComponentServiceManagerMembersInjector;

  private DaggerProElRouterComponentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each scoped provider calls its factory on the first get only; later gets return the cached
    // value.
    this.provideGlobalContextProvider =
        ScopedProvider.create(
            ElRouterComponentDataModule_ProvideGlobalContextFactory.create(
                builder.elRouterComponentDataModule));
    this.provideRequestInterceptorProvider =
        ScopedProvider.create(
            ElRouterComponentDataModule_ProvideRequestInterceptorFactory.create(
                builder.elRouterComponentDataModule));
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            ElRouterComponentDataModule_ProvideOkHttpClientFactory.create(
                builder.elRouterComponentDataModule));
    // The three providers passed here are read at this point, so they must be assigned above;
    // reordering would pass null fields into the factory.
    this.provideClientApiProvider =
        ScopedProvider.create(
            ElRouterComponentDataModule_ProvideClientApiFactory.create(
                builder.elRouterComponentDataModule,
                provideGlobalContextProvider,
                provideRequestInterceptorProvider,
                provideOkHttpClientProvider));
    // The enum's supertype gets a no-op injector, so only mClientApi is filled.
    this.elRouterComponentServiceManagerMembersInjector =
        ElRouterComponentServiceManager_MembersInjector.create(
            MembersInjectors.<Enum<ElRouterComponentServiceManager>>noOp(),
            provideClientApiProvider);
  }

  @Override
  public void inject(ElRouterComponentServiceManager OfficialManager) {
    elRouterComponentServiceManagerMembersInjector.injectMembers(OfficialManager);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // This uses a no-op injector, so no field of the activity is set.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  public static final class Builder {
    private ElRouterComponentDataModule elRouterComponentDataModule;

    private Builder() {}

    public ProElRouterComponentComponent build() {
      // Every factory reads the module, so build refuses to proceed without it.
      if (elRouterComponentDataModule == null) {
        throw new IllegalStateException("elRouterComponentDataModule must be set");
      }
      return new DaggerProElRouterComponentComponent(this);
    }

    public Builder elRouterComponentDataModule(
        ElRouterComponentDataModule elRouterComponentDataModule) {
      // Null is also rejected at set time, so the error names the missing module immediately.
      if (elRouterComponentDataModule == null) {
        throw new NullPointerException("elRouterComponentDataModule");
      }
      this.elRouterComponentDataModule = elRouterComponentDataModule;
      return this;
    }
  }
}
