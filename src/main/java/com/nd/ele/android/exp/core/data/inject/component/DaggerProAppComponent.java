/*
 * Wires DataLayerModule's provider methods into a component that injects ExpDataLayerHelper.
 * Builder supplies or defaults the module, the constructor calls initialize once, and initialize
 * wraps each service factory in a ScopedProvider so each service is built at most once per
 * component. The DataLayer provider is built from those nine scoped service providers, and the
 * members injector from the DataLayer provider. As a result, inject hands every helper the same
 * DataLayer from this component.
 */
package com.nd.ele.android.exp.core.data.inject.component;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper_MembersInjector;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideAnswerDbServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideAnswerInteractiveModeInfoDbServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideElearningServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideMarkServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvidePkServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideResourceServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideWqGatewayServiceFactory;
import com.nd.ele.android.exp.core.data.inject.module.DataLayerModule_ProvideWqServiceFactory;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  /**
   * Assigned last in initialize because it depends on provideDataLayerProvider.
   */
  private MembersInjector<ExpDataLayerHelper> expDataLayerHelperMembersInjector;

  /**
   * Each service provider field is a ScopedProvider over the matching module factory, so repeated
   * get() calls return the first instance built.
   */
  private Provider<DataLayer.AnswerDbService> provideAnswerDbServiceProvider;

  private Provider<DataLayer.AnswerInteractiveModeInfoDbService> provideAnswerInteractiveModeInfoDbServiceProvider;

  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;

  /**
   * Also scoped. Its first get() pulls one instance from each of the nine service providers and
   * builds the DataLayer.
   */
  private Provider<DataLayer> provideDataLayerProvider;

  private Provider<DataLayer.ElearningGatewayService> provideElearningServiceProvider;

  private Provider<DataLayer.MarkService> provideMarkServiceProvider;

  private Provider<DataLayer.PkGatewayService> providePkServiceProvider;

  private Provider<DataLayer.ResourceGatewayService> provideResourceServiceProvider;

  private Provider<DataLayer.WqGatewayService> provideWqGatewayServiceProvider;

  private Provider<DataLayer.WqService> provideWqServiceProvider;

  private DaggerProAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with the default module.
   */
  public static ProAppComponent create() {  
    return new Builder().build();
  }

  /**
   * Order matters here: the nine service providers must be assigned before
   * provideDataLayerProvider, which captures their references when it is created, and that
   * provider must exist before the members injector. Reordering would pass null providers into the
   * factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    this.providePkServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvidePkServiceFactory.create(builder.dataLayerModule));

    this.provideResourceServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideResourceServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerDbServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAnswerDbServiceFactory.create(builder.dataLayerModule));

    this.provideMarkServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideMarkServiceFactory.create(builder.dataLayerModule));

    this.provideElearningServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideElearningServiceFactory.create(builder.dataLayerModule));

    this.provideWqGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideWqGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideWqServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideWqServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerInteractiveModeInfoDbServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAnswerInteractiveModeInfoDbServiceFactory.create(
                builder.dataLayerModule));

    // Argument order follows the parameter order of DataLayerModule.provideDataLayer: Pk,
    // Resource, Answer, AnswerDb, Mark, Elearning, WqGateway, Wq, AnswerInteractiveModeInfoDb.
    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule,
                providePkServiceProvider,
                provideResourceServiceProvider,
                provideAnswerServiceProvider,
                provideAnswerDbServiceProvider,
                provideMarkServiceProvider,
                provideElearningServiceProvider,
                provideWqGatewayServiceProvider,
                provideWqServiceProvider,
                provideAnswerInteractiveModeInfoDbServiceProvider));

    // The no-op supertype injector means only mDataLayer is set on the helper.
    this.expDataLayerHelperMembersInjector =
        ExpDataLayerHelper_MembersInjector.create(MembersInjectors.<Enum<ExpDataLayerHelper>>noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(ExpDataLayerHelper expDataLayerHelper) {  
    // Delegates to the members injector, which raises NullPointerException for a null helper.
    expDataLayerHelperMembersInjector.injectMembers(expDataLayerHelper);
  }

  public static final class Builder {
    /**
     * Stays null until it is set, or defaulted in build().
     */
    private DataLayerModule dataLayerModule;

    private Builder() {  
    }

    public ProAppComponent build() {  
      // A module left unset is replaced by a new DataLayerModule, so builder().build() works with
      // no configuration.
      if (dataLayerModule == null) {
          dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    public Builder dataLayerModule(DataLayerModule dataLayerModule) {  
      // A null module is rejected here rather than quietly replaced by the default in build().
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
