/*
 * Wires the search module's objects together and hands them to screens and API managers. The
 * builder must receive an EleSearchDataModule before build; the constructor then runs initialize
 * once to create every provider. Each provider wraps a module factory in ScopedProvider, so the
 * module method behind it runs on the first get and the same object is returned afterwards for the
 * life of this component. The inject methods copy those shared objects into the fields of
 * BaseActivity, BaseFragment and the five EleSearchServiceManager API managers.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager$ClientApiManager_MembersInjector;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager$CounterClientApiManager_MembersInjector;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager$LibraryClientApiManager_MembersInjector;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager$RecommendClientApiManager_MembersInjector;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager$StaticClientApiManager_MembersInjector;
import com.nd.hy.ele.android.search.request.LibraryClientApi;
import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.hy.ele.android.search.view.base.BaseActivity;
import com.nd.hy.ele.android.search.view.base.BaseActivity_MembersInjector;
import com.nd.hy.ele.android.search.view.base.BaseFragment;
import com.nd.hy.ele.android.search.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProEleSearchComponent implements ProEleSearchComponent {
  /**
   * Providers for the context, interceptor and HTTP client that every API provider below takes as
   * input; they are assigned only in initialize.
   */
  private Provider<Context> provideGlobalContextProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<Client> provideOkHttpClientProvider;
  /**
   * The API providers each hold one cached instance per component, so PLATFORM and the configured
   * hosts are read only when an API is first asked for.
   */
  private Provider<ClientApi> provideClientApiProvider;
  /**
   * Injectors for the base screens; both draw on the same ClientApi provider, so activities and
   * fragments share one ClientApi.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private Provider<RecommendClientApi> provideRecommendClientApiProvider;
  private Provider<CounterClientApi> provideCounterClientApiProvider;
  private Provider<StaticClientApi> provideStaticClientApiProvider;
  private Provider<LibraryClientApi> provideLibraryClientApiProvider;
  private MembersInjector<EleSearchServiceManager.ClientApiManager> clientApiManagerMembersInjector;
  private MembersInjector<EleSearchServiceManager.RecommendClientApiManager> recommendClientApiManagerMembersInjector;
  private MembersInjector<EleSearchServiceManager.CounterClientApiManager> counterClientApiManagerMembersInjector;
  private MembersInjector<EleSearchServiceManager.StaticClientApiManager> staticClientApiManagerMembersInjector;
  private MembersInjector<EleSearchServiceManager.LibraryClientApiManager> libraryClientApiManagerMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * module is set.
   */
  private DaggerProEleSearchComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds the provider graph in dependency order. The three base providers come first because
   * each API factory receives them as arguments, and a factory created before its inputs would
   * capture null references. Every module factory is wrapped in ScopedProvider, so
   * provideClientApiProvider.get() called for an activity and again for ClientApiManager yields
   * one ClientApi, built once.
   */
  private void initialize(final Builder builder) {  
    this.provideGlobalContextProvider = ScopedProvider.create(EleSearchDataModule_ProvideGlobalContextFactory.create(builder.eleSearchDataModule));
    this.provideRequestInterceptorProvider = ScopedProvider.create(EleSearchDataModule_ProvideRequestInterceptorFactory.create(builder.eleSearchDataModule));
    this.provideOkHttpClientProvider = ScopedProvider.create(EleSearchDataModule_ProvideOkHttpClientFactory.create(builder.eleSearchDataModule));
    this.provideClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    // The super-type injectors are no-ops, so only the members declared for BaseActivity and
    // BaseFragment are filled, both from provideClientApiProvider.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<com.nd.ele.android.view.base.BaseEleCompatActivity>noOp(), provideClientApiProvider);
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.<com.nd.ele.android.view.base.BaseEleFragment>noOp(), provideClientApiProvider);
    // Each manager injector is created right after the provider it reads from, which keeps the
    // ordering rule above.
    this.clientApiManagerMembersInjector = EleSearchServiceManager$ClientApiManager_MembersInjector.create(provideClientApiProvider);
    this.provideRecommendClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideRecommendClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.recommendClientApiManagerMembersInjector = EleSearchServiceManager$RecommendClientApiManager_MembersInjector.create(provideRecommendClientApiProvider);
    this.provideCounterClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideCounterClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.counterClientApiManagerMembersInjector = EleSearchServiceManager$CounterClientApiManager_MembersInjector.create(provideCounterClientApiProvider);
    this.provideStaticClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideStaticClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.staticClientApiManagerMembersInjector = EleSearchServiceManager$StaticClientApiManager_MembersInjector.create(provideStaticClientApiProvider);
    this.provideLibraryClientApiProvider = ScopedProvider.create(EleSearchDataModule_ProvideLibraryClientApiFactory.create(builder.eleSearchDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.libraryClientApiManagerMembersInjector = EleSearchServiceManager$LibraryClientApiManager_MembersInjector.create(provideLibraryClientApiProvider);
  }

  /**
   * Fills the activity's members with the component's shared objects; it must run before those
   * members are used.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each manager inject call hands over the single API instance of its kind, so repeated calls on
   * new managers share that instance.
   */
  @Override
  public void inject(EleSearchServiceManager.ClientApiManager clientApiManager) {
    clientApiManagerMembersInjector.injectMembers(clientApiManager);
  }

  @Override
  public void inject(EleSearchServiceManager.RecommendClientApiManager recommendClientApiManager) {
    recommendClientApiManagerMembersInjector.injectMembers(recommendClientApiManager);
  }

  @Override
  public void inject(EleSearchServiceManager.CounterClientApiManager counterClientApiManager) {
    counterClientApiManagerMembersInjector.injectMembers(counterClientApiManager);
  }

  @Override
  public void inject(EleSearchServiceManager.StaticClientApiManager staticClientApiManager) {
    staticClientApiManagerMembersInjector.injectMembers(staticClientApiManager);
  }

  @Override
  public void inject(EleSearchServiceManager.LibraryClientApiManager libraryClientApiManager) {
    libraryClientApiManagerMembersInjector.injectMembers(libraryClientApiManager);
  }

  /**
   * Holds the module that initialize reads; use it as
   * builder().eleSearchDataModule(module).build().
   */
  public static final class Builder {
    private EleSearchDataModule eleSearchDataModule;
    
    private Builder() {  
    }
    
    public ProEleSearchComponent build() {  
      // A module is required because every provider is built from it; leaving it unset fails here
      // with IllegalStateException rather than later inside initialize.
      if (eleSearchDataModule == null) {
        throw new IllegalStateException("eleSearchDataModule must be set");
      }
      return new DaggerProEleSearchComponent(this);
    }
    
    public Builder eleSearchDataModule(EleSearchDataModule eleSearchDataModule) {  
      // Null is rejected at once with NullPointerException, so build only ever sees an unset or a
      // non-null module.
      if (eleSearchDataModule == null) {
        throw new NullPointerException("eleSearchDataModule");
      }
      this.eleSearchDataModule = eleSearchDataModule;
      return this;
    }
  }
}
