/*
 * Wires the my-study network layer together. A Builder takes one EleMyStudyDataModule, and
 * initialize turns each of its provide methods into a provider that caches its first result, so
 * the context, interceptor, HTTP client and every API object are built at most once per component
 * instance. The six API providers are fed by the three shared providers for context, interceptor
 * and client. The members injectors then hand those API providers to the service manager,
 * activities and fragments. Callers must get a Builder from builder(), set the module, and call
 * build() before any inject method.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager_MembersInjector;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;
import com.nd.hy.android.elearning.mystudy.view.base.BaseActivity;
import com.nd.hy.android.elearning.mystudy.view.base.BaseActivity_MembersInjector;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProEleMyStudyComponent implements ProEleMyStudyComponent {
  /**
   * Shared by all six API providers below. Each provider wraps its factory in ScopedProvider, so
   * the first get() computes the value and later calls return that same object.
   */
  private Provider<Context> provideGlobalContextProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<Client> provideOkHttpClientProvider;
  private Provider<ClientApi> provideClientApiProvider;
  private Provider<ServiceClientApi> provideServiceClientApiProvider;
  private Provider<EnrollClientApi> provideEnrollClientApiProvider;
  private Provider<CollectClientApi> provideCollectClientApiProvider;
  private Provider<TaskClientApi> provideTaskClientApiProvider;
  private Provider<LiveGatewayClientApi> provideGatewayClientApiProvider;
  /**
   * Built from the API providers, and injection pulls values from them, so an API is only created
   * when an injected object first needs it.
   */
  private MembersInjector<EleMyStudyServiceManager> eleMyStudyServiceManagerMembersInjector;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Private, so instances only come from Builder.build(), which has already checked that the
   * module is set.
   */
  private DaggerProEleMyStudyComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters here. The context, interceptor and client providers are set first
   * because each API factory captures those field values when it is created. Moving an API line
   * above them would hand that factory a null provider, which would fail with a
   * NullPointerException on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.provideGlobalContextProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideGlobalContextFactory.create(builder.eleMyStudyDataModule));
    this.provideRequestInterceptorProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideRequestInterceptorFactory.create(builder.eleMyStudyDataModule));
    this.provideOkHttpClientProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideOkHttpClientFactory.create(builder.eleMyStudyDataModule));
    this.provideClientApiProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideClientApiFactory.create(builder.eleMyStudyDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.provideServiceClientApiProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideServiceClientApiFactory.create(builder.eleMyStudyDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.provideEnrollClientApiProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideEnrollClientApiFactory.create(builder.eleMyStudyDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.provideCollectClientApiProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideCollectClientApiFactory.create(builder.eleMyStudyDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.provideTaskClientApiProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideTaskClientApiFactory.create(builder.eleMyStudyDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.provideGatewayClientApiProvider = ScopedProvider.create(EleMyStudyDataModule_ProvideGatewayClientApiFactory.create(builder.eleMyStudyDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    // The service manager receives all six API providers in this order: general, service, enroll,
    // collect, task, then live gateway.
    this.eleMyStudyServiceManagerMembersInjector = EleMyStudyServiceManager_MembersInjector.create(provideClientApiProvider, provideServiceClientApiProvider, provideEnrollClientApiProvider, provideCollectClientApiProvider, provideTaskClientApiProvider, provideGatewayClientApiProvider);
    // Activities and fragments get only the general ClientApi provider. The no-op injector passed
    // first injects nothing.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideClientApiProvider);
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideClientApiProvider);
  }

  @Override
  public void inject(EleMyStudyServiceManager eleMyStudyServiceManager) {  
    eleMyStudyServiceManagerMembersInjector.injectMembers(eleMyStudyServiceManager);
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {  
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * Dialog fragments receive nothing: the no-op injector leaves every field as it was, so this
   * call only satisfies the component interface.
   */
  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {  
    MembersInjectors.<BaseDialogFragment>noOp().injectMembers(baseDialogFragment);
  }

  /**
   * Collects the one required module. The setter rejects null at once, and build() refuses to run
   * until the module has been set.
   */
  public static final class Builder {
    private EleMyStudyDataModule eleMyStudyDataModule;
  
    private Builder() {  
    }
  
    public ProEleMyStudyComponent build() {  
      if (eleMyStudyDataModule == null) {
        throw new IllegalStateException("eleMyStudyDataModule must be set");
      }
      return new DaggerProEleMyStudyComponent(this);
    }
  
    public Builder eleMyStudyDataModule(EleMyStudyDataModule eleMyStudyDataModule) {  
      if (eleMyStudyDataModule == null) {
        throw new NullPointerException("eleMyStudyDataModule");
      }
      this.eleMyStudyDataModule = eleMyStudyDataModule;
      return this;
    }
  }
}
