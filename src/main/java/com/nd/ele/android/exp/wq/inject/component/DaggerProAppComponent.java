/*
 * Wires the data-layer object graph and uses it to fill the three base screen types. Building
 * through Builder runs initialize once, which wraps each DataLayerModule factory in a
 * ScopedProvider so that its first result is cached for the life of this component. The DataLayer
 * provider pulls from the five cached service providers, and each members injector receives that
 * one DataLayer provider. Because every inject overload only forwards to its injector, screens
 * injected from one component share the same DataLayer and services.
 */
package com.nd.ele.android.exp.wq.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity;
import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity_MembersInjector;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment_MembersInjector;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.base.BaseWqFragment_MembersInjector;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule_ProvideResourceGatewayServiceFactory;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule_ProvideWqGatewayServiceFactory;
import com.nd.ele.android.exp.wq.inject.module.DataLayerModule_ProvideWqServiceFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private MembersInjector<BaseWqCompatActivity> baseWqCompatActivityMembersInjector;
  private MembersInjector<BaseWqFragment> baseWqFragmentMembersInjector;
  private MembersInjector<BaseWqDialogFragment> baseWqDialogFragmentMembersInjector;
  /**
   * Assigned only in initialize and never written again, so the cached instances live as long as
   * this component.
   */
  private Provider<DataLayer.WqService> provideWqServiceProvider;
  private Provider<DataLayer.WqGatewayService> provideWqGatewayServiceProvider;
  private Provider<DataLayer.ExamService> provideExamServiceProvider;
  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;
  private Provider<DataLayer.ResourceGatewayService> provideResourceGatewayServiceProvider;
  private Provider<DataLayer> provideDataLayerProvider;

  /**
   * Private, so instances come only from Builder.build, which makes sure builder.dataLayerModule
   * is non-null before initialize reads it.
   */
  private DaggerProAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Gives the same result as builder().build(): a component backed by a fresh default
   * DataLayerModule.
   */
  public static ProAppComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Nothing is constructed here; each ScopedProvider calls its factory on the first get and
    // returns that same object afterwards.
    this.provideWqServiceProvider = ScopedProvider.create(DataLayerModule_ProvideWqServiceFactory.create(builder.dataLayerModule));
    this.provideWqGatewayServiceProvider = ScopedProvider.create(DataLayerModule_ProvideWqGatewayServiceFactory.create(builder.dataLayerModule));
    this.provideExamServiceProvider = ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));
    this.provideAnswerServiceProvider = ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));
    this.provideResourceGatewayServiceProvider = ScopedProvider.create(DataLayerModule_ProvideResourceGatewayServiceFactory.create(builder.dataLayerModule));
    // Must follow the five assignments above, because the factory stores the provider references
    // exactly as passed, and a field still null here would make DataLayer creation throw
    // NullPointerException. For example, the first inject call resolves this provider, which
    // creates one of each service and then the DataLayer; later calls reuse all six objects.
    this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, provideWqServiceProvider, provideWqGatewayServiceProvider, provideExamServiceProvider, provideAnswerServiceProvider, provideResourceGatewayServiceProvider));
    // The no-op injector means nothing is injected for supertypes of the base class, and the raw
    // cast only satisfies the generic parameter. These three lines need provideDataLayerProvider
    // to be set already.
    this.baseWqCompatActivityMembersInjector = BaseWqCompatActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
    this.baseWqFragmentMembersInjector = BaseWqFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
    this.baseWqDialogFragmentMembersInjector = BaseWqDialogFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(BaseWqCompatActivity activity) {
    baseWqCompatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseWqFragment fragment) {
    baseWqFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseWqDialogFragment fragment) {
    baseWqDialogFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;
  
    private Builder() {  
    }
  
    /**
     * Falls back to a new DataLayerModule when none was supplied, so build never hands initialize
     * a null module.
     */
    public ProAppComponent build() {  
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }
  
    /**
     * Replaces the module used by build; null is rejected at once rather than failing later inside
     * a factory.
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
