/*
 * Wires the data layer graph. One module instance feeds four providers, each wrapped so that it
 * creates its value once per component, and the data layer provider combines the three service
 * providers. The three members injectors then hand that shared data layer provider to the base
 * fragment, dialog fragment and activity. Build a component through the builder, which supplies a
 * default module when none is given, then call an inject method on each target.
 */
package com.nd.ele.android.exp.pk.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.inject.module.DataLayerModule;
import com.nd.ele.android.exp.pk.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.pk.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.pk.inject.module.DataLayerModule_ProvidePkGatewayServiceFactory;
import com.nd.ele.android.exp.pk.inject.module.DataLayerModule_ProvidePkServiceFactory;
import com.nd.ele.android.exp.pk.vp.base.PkBaseCompatActivity;
import com.nd.ele.android.exp.pk.vp.base.PkBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.pk.vp.base.PkBaseDialogFragment;
import com.nd.ele.android.exp.pk.vp.base.PkBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer.PkService> providePkServiceProvider;

  private Provider<DataLayer.PkGatewayService> providePkGatewayServiceProvider;

  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;

  private Provider<DataLayer> provideDataLayerProvider;

  private MembersInjector<PkBaseFragment> pkBaseFragmentMembersInjector;

  private MembersInjector<PkBaseDialogFragment> pkBaseDialogFragmentMembersInjector;

  private MembersInjector<PkBaseCompatActivity> pkBaseCompatActivityMembersInjector;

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

    // ScopedProvider caches the first value, so every injection through this component reuses the
    // same service instance.
    this.providePkServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvidePkServiceFactory.create(builder.dataLayerModule));

    this.providePkGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvidePkGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));

    // Must come after the three service providers because it captures their field values; built
    // earlier, it would receive nulls.
    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule,
                providePkServiceProvider,
                providePkGatewayServiceProvider,
                provideAnswerServiceProvider));

    // The no-op parent injector means no superclass members are injected before the data layer.
    this.pkBaseFragmentMembersInjector =
        PkBaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.pkBaseDialogFragmentMembersInjector =
        PkBaseDialogFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.pkBaseCompatActivityMembersInjector =
        PkBaseCompatActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(PkBaseFragment baseFragment) {
    // Fills the fragment's injected members from the shared data layer provider; the fragment
    // should call this before using them.
    pkBaseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(PkBaseDialogFragment baseDialogFragment) {
    pkBaseDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public void inject(PkBaseCompatActivity baseCompatActivity) {
    pkBaseCompatActivityMembersInjector.injectMembers(baseCompatActivity);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {}

    public ProAppComponent build() {
      // A missing module is replaced by a fresh default one, so build works with no setup.
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      // Rejects null right away rather than falling back to the default module at build time.
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
