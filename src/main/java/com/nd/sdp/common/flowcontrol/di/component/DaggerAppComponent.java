/*
 * Builds and holds the flow-control dependency graph. The Builder requires an AppModule and
 * defaults the NetModule, then the constructor runs initialize once. initialize wraps six module
 * factories in scoped providers: five from AppModule and one from NetModule. It then builds two
 * members injectors from those providers. The two inject methods only forward to those injectors.
 * The entrance-info, limit-component and product-limit-component providers are passed to both
 * injectors, so within one component both targets draw from the same provider objects.
 */
package com.nd.sdp.common.flowcontrol.di.component;

import android.content.SharedPreferences;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.common.flowcontrol.FlowControlComponent;
import com.nd.sdp.common.flowcontrol.FlowControlComponent_MembersInjector;
import com.nd.sdp.common.flowcontrol.FlowControlDynamicRoutePage;
import com.nd.sdp.common.flowcontrol.FlowControlDynamicRoutePage_MembersInjector;
import com.nd.sdp.common.flowcontrol.di.module.AppModule;
import com.nd.sdp.common.flowcontrol.di.module.AppModule_ProvideEntranceInfoCacheFactory;
import com.nd.sdp.common.flowcontrol.di.module.AppModule_ProvideLimitComponentCacheFactory;
import com.nd.sdp.common.flowcontrol.di.module.AppModule_ProvideMobileLimitVersionCacheFactory;
import com.nd.sdp.common.flowcontrol.di.module.AppModule_ProvideProductLimitComponentCacheFactory;
import com.nd.sdp.common.flowcontrol.di.module.AppModule_ProvideUserVisitRecordCacheFactory;
import com.nd.sdp.common.flowcontrol.di.module.NetModule;
import com.nd.sdp.common.flowcontrol.di.module.NetModule_ProvideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolFactory;
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent;
import com.nd.sdp.common.flowcontrol.mvp.model.MobileLimitVersion;
import com.nd.sdp.common.flowcontrol.network.api.ServiceAccessLimitRxRepository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SharedPrefCache<String, MobileLimitVersion>> provideMobileLimitVersionCacheProvider;

  /**
   * Unlike the typed SharedPrefCache providers, the entrance-info and user-visit-record bindings
   * are plain SharedPreferences.
   */
  private Provider<SharedPreferences> provideEntranceInfoCacheProvider;

  private Provider<SharedPrefCache<String, LimitComponent>> provideLimitComponentCacheProvider;

  private Provider<SharedPrefCache<String, LimitComponent>> provideProductLimitComponentCacheProvider;

  private Provider<ServiceAccessLimitRxRepository>
      provideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolProvider;

  private MembersInjector<FlowControlComponent> flowControlComponentMembersInjector;

  private Provider<SharedPreferences> provideUserVisitRecordCacheProvider;

  private MembersInjector<FlowControlDynamicRoutePage> flowControlDynamicRoutePageMembersInjector;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider field must be assigned before a members injector is created
   * from it, or that injector would capture null. ScopedProvider keeps the first object a factory
   * returns, so each binding is built at most once per component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMobileLimitVersionCacheProvider =
        ScopedProvider.create(
            AppModule_ProvideMobileLimitVersionCacheFactory.create(builder.appModule));

    this.provideEntranceInfoCacheProvider =
        ScopedProvider.create(AppModule_ProvideEntranceInfoCacheFactory.create(builder.appModule));

    this.provideLimitComponentCacheProvider =
        ScopedProvider.create(
            AppModule_ProvideLimitComponentCacheFactory.create(builder.appModule));

    this.provideProductLimitComponentCacheProvider =
        ScopedProvider.create(
            AppModule_ProvideProductLimitComponentCacheFactory.create(builder.appModule));

    this.provideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolProvider =
        ScopedProvider.create(
            NetModule_ProvideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolFactory
                .create(builder.netModule));

    // FlowControlComponent gets five dependencies, including the NetModule repository. The
    // user-visit-record cache is not among them.
    this.flowControlComponentMembersInjector =
        FlowControlComponent_MembersInjector.create(
            provideMobileLimitVersionCacheProvider,
            provideEntranceInfoCacheProvider,
            provideLimitComponentCacheProvider,
            provideProductLimitComponentCacheProvider,
            provideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolProvider);

    // This provider feeds only the dynamic-route-page injector below. It is therefore assigned
    // after the first injector but before the second.
    this.provideUserVisitRecordCacheProvider =
        ScopedProvider.create(AppModule_ProvideUserVisitRecordCacheFactory.create(builder.appModule));

    this.flowControlDynamicRoutePageMembersInjector =
        FlowControlDynamicRoutePage_MembersInjector.create(
            provideUserVisitRecordCacheProvider,
            provideEntranceInfoCacheProvider,
            provideLimitComponentCacheProvider,
            provideProductLimitComponentCacheProvider);
  }

  /**
   * Every call injects into the given component from the same scoped providers.
   */
  @Override
  public void inject(FlowControlComponent component) {
    flowControlComponentMembersInjector.injectMembers(component);
  }

  @Override
  public void inject(FlowControlDynamicRoutePage dynamicRoutePage) {
    flowControlDynamicRoutePageMembersInjector.injectMembers(dynamicRoutePage);
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * A missing AppModule is an error because it has no default. A missing NetModule is replaced
     * by a new NetModule().
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null right away with a NullPointerException, so a null module can't
      // slip through to build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      // A NetModule set here takes the place of the default that build() would otherwise create.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
