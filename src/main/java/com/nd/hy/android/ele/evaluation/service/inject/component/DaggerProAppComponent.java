/*
 * Dagger-built implementation of ProAppComponent that injects the shared DataLayer into base
 * activities, fragments and dialog fragments. The builder supplies a DataLayerModule, creating a
 * default one when none is given. initialize then wires scoped providers so that one
 * EvaluationService feeds one DataLayer for the component's lifetime. Service targets receive
 * nothing, because their inject method uses a no-op injector.
 */
package com.nd.hy.android.ele.evaluation.service.inject.component;

import android.app.Service;

import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataLayerModule;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.hy.android.ele.evaluation.service.inject.module.DataLayerModule_ProvideEvaluationServiceFactory;
import com.nd.hy.android.ele.evaluation.view.base.BaseActivity;
import com.nd.hy.android.ele.evaluation.view.base.BaseActivity_MembersInjector;
import com.nd.hy.android.ele.evaluation.view.base.BaseDialogFragment;
import com.nd.hy.android.ele.evaluation.view.base.BaseDialogFragment_MembersInjector;
import com.nd.hy.android.ele.evaluation.view.base.BaseFragment;
import com.nd.hy.android.ele.evaluation.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  /**
   * Scoped provider: the first get() creates the service, and later calls return the same
   * instance.
   */
  private Provider<DataLayer.EvaluationService> provideEvaluationServiceProvider;
  private Provider<DataLayer> provideDataLayerProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;

  private DaggerProAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built with the default DataLayerModule.
   */
  public static ProAppComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {
    this.provideEvaluationServiceProvider = ScopedProvider.create(
        DataLayerModule_ProvideEvaluationServiceFactory.create(builder.dataLayerModule));
    // Built after the service provider, because the DataLayer factory takes that provider as an
    // input.
    this.provideDataLayerProvider = ScopedProvider.create(
        DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule,
            provideEvaluationServiceProvider));
    // Each base view injector receives a no-op injector for its supertype and the same scoped
    // DataLayer provider, so all three draw from one shared DataLayer.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideDataLayerProvider);
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideDataLayerProvider);
    this.baseDialogFragmentMembersInjector =
        BaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(),
            provideDataLayerProvider);
  }

  @Override
  public void inject(BaseActivity target) {
    baseActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseFragment target) {
    baseFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseDialogFragment target) {
    baseDialogFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(Service target) {
    MembersInjectors.<Service>noOp().injectMembers(target);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {
    }

    public ProAppComponent build() {
      // Falling back to a new default module makes calling the dataLayerModule setter optional.
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      // Passing null explicitly is an error, unlike not calling this method, which gives the
      // default module.
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
