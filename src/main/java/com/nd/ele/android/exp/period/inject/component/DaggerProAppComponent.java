/*
 * Implements the ProAppComponent injection graph with Dagger. Construction through Builder
 * supplies a DataLayerModule, and initialize wraps one module factory per DataLayer service in a
 * ScopedProvider, so each service is created once per component and then reused. The DataLayer
 * provider is built from the module and all fourteen service providers. Four members injectors
 * receive that DataLayer provider. Each inject method hands its target to the matching injector,
 * so every fragment, dialog fragment, activity or director injected by one component shares one
 * cached DataLayer.
 */
package com.nd.ele.android.exp.period.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideAbilityGatewayServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideAbilityServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideAiDbServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideExamCdnServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideMarkServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideOfflineExamGatewayServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideOfflineExamServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideOnlineExamDbServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideOnlineExamGatewayServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvidePeriodGatewayServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvidePeriodServiceFactory;
import com.nd.ele.android.exp.period.inject.module.DataLayerModule_ProvideResourceGatewayServiceFactory;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseDialogFragment;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseFragment_MembersInjector;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  /**
   * Each service provider is a ScopedProvider, so the first get() creates the service through the
   * module and later calls return that same object.
   */
  private Provider<DataLayer.PeriodService> providePeriodServiceProvider;
  private Provider<DataLayer.PeriodGatewayService> providePeriodGatewayServiceProvider;
  private Provider<DataLayer.OnlineExamGatewayService> provideOnlineExamGatewayServiceProvider;
  private Provider<DataLayer.OnlineExamDbService> provideOnlineExamDbServiceProvider;
  private Provider<DataLayer.ExamCdnService> provideExamCdnServiceProvider;
  private Provider<DataLayer.AbilityGatewayService> provideAbilityGatewayServiceProvider;
  private Provider<DataLayer.AbilityService> provideAbilityServiceProvider;
  private Provider<DataLayer.ExamService> provideExamServiceProvider;
  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;
  private Provider<DataLayer.ResourceGatewayService> provideResourceGatewayServiceProvider;
  private Provider<DataLayer.MarkService> provideMarkServiceProvider;
  private Provider<DataLayer.AiDbService> provideAiDbServiceProvider;
  private Provider<DataLayer.OfflineExamGatewayService> provideOfflineExamGatewayServiceProvider;
  private Provider<DataLayer.OfflineExamService> provideOfflineExamServiceProvider;
  /**
   * Depends on every service provider above; its one cached DataLayer is what all four injectors
   * below hand out.
   */
  private Provider<DataLayer> provideDataLayerProvider;
  /**
   * Members injectors, one per inject overload; each is set in initialize and used only by its
   * matching inject method.
   */
  private MembersInjector<PeriodBaseFragment> periodBaseFragmentMembersInjector;
  private MembersInjector<PeriodBaseDialogFragment> periodBaseDialogFragmentMembersInjector;
  private MembersInjector<PeriodBaseCompatActivity> periodBaseCompatActivityMembersInjector;
  private MembersInjector<PeriodDramaAnalyseDirector> periodDramaAnalyseDirectorMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which guarantees a non-null module before
   * initialize reads it.
   */
  private DaggerProAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which leaves the builder to create a default DataLayerModule.
   */
  public static ProAppComponent create() {
    return builder().build();
  }

  /**
   * Order matters because Java evaluates each factory's arguments when it is created. The service
   * providers must be assigned before the DataLayer factory line, which in turn must come before
   * the injectors. Moving the DataLayer assignment earlier would hand it null providers.
   */
  private void initialize(final Builder builder) {

    this.providePeriodServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvidePeriodServiceFactory.create(builder.dataLayerModule));

    this.providePeriodGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvidePeriodGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideOnlineExamGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideOnlineExamGatewayServiceFactory.create(
                builder.dataLayerModule));

    this.provideOnlineExamDbServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideOnlineExamDbServiceFactory.create(builder.dataLayerModule));

    this.provideExamCdnServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideExamCdnServiceFactory.create(builder.dataLayerModule));

    this.provideAbilityGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAbilityGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideAbilityServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAbilityServiceFactory.create(builder.dataLayerModule));

    this.provideExamServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));

    this.provideResourceGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideResourceGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideMarkServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideMarkServiceFactory.create(builder.dataLayerModule));

    this.provideAiDbServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideAiDbServiceFactory.create(builder.dataLayerModule));

    this.provideOfflineExamGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideOfflineExamGatewayServiceFactory.create(
                builder.dataLayerModule));

    this.provideOfflineExamServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideOfflineExamServiceFactory.create(builder.dataLayerModule));

    // Passes the module first and then the fourteen service providers as positional arguments, so
    // adding or reordering a service means changing this list and the factory together.
    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule,
                providePeriodServiceProvider,
                providePeriodGatewayServiceProvider,
                provideOnlineExamGatewayServiceProvider,
                provideOnlineExamDbServiceProvider,
                provideExamCdnServiceProvider,
                provideAbilityGatewayServiceProvider,
                provideAbilityServiceProvider,
                provideExamServiceProvider,
                provideAnswerServiceProvider,
                provideResourceGatewayServiceProvider,
                provideMarkServiceProvider,
                provideAiDbServiceProvider,
                provideOfflineExamGatewayServiceProvider,
                provideOfflineExamServiceProvider));

    // The raw MembersInjector cast lets one generic no-op injector stand in for each supertype, so
    // no superclass members are injected. Only the DataLayer provider is wired in.
    this.periodBaseFragmentMembersInjector =
        PeriodBaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.periodBaseDialogFragmentMembersInjector =
        PeriodBaseDialogFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.periodBaseCompatActivityMembersInjector =
        PeriodBaseCompatActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.periodDramaAnalyseDirectorMembersInjector =
        PeriodDramaAnalyseDirector_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  }

  /**
   * Delegates to the injector built in initialize, which takes its DataLayer from the scoped
   * provider, so repeated calls yield the same instance.
   */
  @Override
  public void inject(PeriodBaseFragment fragment) {
    periodBaseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PeriodBaseDialogFragment fragment) {
    periodBaseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PeriodBaseCompatActivity activity) {
    periodBaseCompatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PeriodDramaAnalyseDirector pcPeriodBaseDramaAnalyseDirector) {
    // The director is injected the same way as the views and shares the same cached DataLayer.
    periodDramaAnalyseDirectorMembersInjector.injectMembers(pcPeriodBaseDramaAnalyseDirector);
  }

  /**
   * Collects the optional module. A new Builder can be obtained only through builder().
   */
  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {}

    public ProAppComponent build() {
      // An unset module is replaced with a new DataLayerModule, so build() never passes null to
      // the component.
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    /**
     * Rejects null with a NullPointerException at once rather than letting build substitute a
     * default. Returns this for chaining.
     */
    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
