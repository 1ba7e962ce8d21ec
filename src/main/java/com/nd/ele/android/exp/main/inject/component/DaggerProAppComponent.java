/*
 * Wires the data layer into the base fragment, dialog fragment and activity. The builder supplies
 * a DataLayerModule, or a new one by default, and initialize wraps each module factory in a
 * ScopedProvider so each service and the DataLayer are built once per component and then reused.
 * The DataLayer provider draws on the three service providers, and every members injector draws on
 * that one DataLayer provider, so all inject calls on a component hand out the same DataLayer.
 */
package com.nd.ele.android.exp.main.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.main.base.MainBaseDialogFragment;
import com.nd.ele.android.exp.main.base.MainBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.main.base.MainBaseFragment;
import com.nd.ele.android.exp.main.base.MainBaseFragment_MembersInjector;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvidePkGatewayServiceFactory;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvidePkServiceFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer.PkService> providePkServiceProvider;
  private Provider<DataLayer.PkGatewayService> providePkGatewayServiceProvider;
  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;
  private Provider<DataLayer> provideDataLayerProvider;
  private MembersInjector<MainBaseFragment> mainBaseFragmentMembersInjector;
  private MembersInjector<MainBaseDialogFragment> mainBaseDialogFragmentMembersInjector;
  private MembersInjector<MainBaseCompatActivity> mainBaseCompatActivityMembersInjector;

  private DaggerProAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static ProAppComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    // ScopedProvider caches its first result, matching the @Singleton bindings; the three service
    // providers must be set before the DataLayer provider below, which takes them as arguments.
    this.providePkServiceProvider = ScopedProvider.create(DataLayerModule_ProvidePkServiceFactory.create(builder.dataLayerModule));

    this.providePkGatewayServiceProvider = ScopedProvider.create(DataLayerModule_ProvidePkGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerServiceProvider = ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));

    this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, providePkServiceProvider, providePkGatewayServiceProvider, provideAnswerServiceProvider));

    // The supertype injector is a no-op, so only members handled by each generated injector are
    // set, all fed from the shared DataLayer provider.
    this.mainBaseFragmentMembersInjector = MainBaseFragment_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);

    this.mainBaseDialogFragmentMembersInjector = MainBaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);

    this.mainBaseCompatActivityMembersInjector = MainBaseCompatActivity_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);
  }


  /**
   * Only providers exist after build; no service object is constructed until an injector asks the
   * DataLayer provider for its value.
   */
  @Override
  public void inject(MainBaseFragment baseFragment) {

    mainBaseFragmentMembersInjector.injectMembers(baseFragment);
  }


  @Override
  public void inject(MainBaseDialogFragment baseFragment) {

    mainBaseDialogFragmentMembersInjector.injectMembers(baseFragment);
  }


  @Override
  public void inject(MainBaseCompatActivity baseFragment) {

    mainBaseCompatActivityMembersInjector.injectMembers(baseFragment);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {  
    }

    /**
     * A missing module is replaced by a fresh DataLayerModule, so builder().build() and create()
     * give the same default wiring.
     */
    public ProAppComponent build() {  
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    /**
     * Null is rejected at once instead of being silently defaulted in build; a later call
     * overrides an earlier one.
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
