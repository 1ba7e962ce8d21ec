/*
 * Wires the data layer into base activities and fragments. The builder supplies a DataLayerModule,
 * a fresh one if none was set. initialize turns the module's two provider methods into scoped
 * providers, and the member injectors read the DataLayer provider when inject is called. Because
 * both providers are scoped, every activity and fragment injected through one component instance
 * receives the same DataLayer, built on the same service.
 */
package com.nd.hy.android.e.train.certification.library.view.inject.component;

import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity;
import com.nd.hy.android.e.train.certification.library.view.base.BaseActivity_MembersInjector;
import com.nd.hy.android.e.train.certification.library.view.base.BaseDialogFragment;
import com.nd.hy.android.e.train.certification.library.view.base.BaseFragment;
import com.nd.hy.android.e.train.certification.library.view.base.BaseFragment_MembersInjector;
import com.nd.hy.android.e.train.certification.library.view.inject.module.DataLayerModule;
import com.nd.hy.android.e.train.certification.library.view.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.hy.android.e.train.certification.library.view.inject.module.DataLayerModule_ProvideTrainCertificationServiceFactory;
import com.nd.hy.e.train.certification.data.service.DataLayer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer> provideDataLayerProvider;
  private Provider<DataLayer.TrainCertificationService> provideTrainCertificationServiceProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerProAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ProAppComponent create() {
    return builder().build();
  }

  /**
   * The order matters. The service provider must exist before the DataLayer provider, which takes
   * it as its dependency. Both must exist before the injectors capture the DataLayer provider.
   */
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first value its factory returns, so each module method runs once
    // per component instance.
    this.provideTrainCertificationServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideTrainCertificationServiceFactory.create(
                builder.dataLayerModule));

    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule, provideTrainCertificationServiceProvider));

    // No supertype members are injected here; the activity injector only receives the DataLayer
    // provider.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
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
   * Dialog fragments get a no-op injector, so this call leaves the instance unchanged.
   */
  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {
    ((MembersInjector) (MembersInjector<? super BaseDialogFragment>) MembersInjectors.noOp())
        .injectMembers(baseDialogFragment);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {}

    /**
     * Falling back to a default module lets create() and AppComponent.Instance.get build a
     * component with no setup.
     */
    public ProAppComponent build() {
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    /**
     * A null module is rejected at once, so the error surfaces here rather than when a provider
     * first runs.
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
