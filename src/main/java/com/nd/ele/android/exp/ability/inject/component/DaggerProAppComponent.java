/*
 * Implements the component by wiring one provider chain. Each service factory reads from the
 * builder's DataLayerModule and is wrapped so that its instance is created once. The DataLayer
 * provider combines those four services. All three members injectors receive that same DataLayer
 * provider, so every activity, fragment or dialog fragment injected by one component instance
 * shares one DataLayer and its services. Instances come only from the Builder, which fills in a
 * default module when none was given.
 */
package com.nd.ele.android.exp.ability.inject.component;

import com.nd.ele.android.exp.ability.inject.module.DataLayerModule;
import com.nd.ele.android.exp.ability.inject.module.DataLayerModule_ProvideAbilityGatewayServiceFactory;
import com.nd.ele.android.exp.ability.inject.module.DataLayerModule_ProvideAbilityServiceFactory;
import com.nd.ele.android.exp.ability.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.ability.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.ability.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseDialogFragment;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseFragment;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseFragment_MembersInjector;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer.AbilityGatewayService> provideAbilityGatewayServiceProvider;
  private Provider<DataLayer.AbilityService> provideAbilityServiceProvider;
  private Provider<DataLayer.ExamService> provideExamServiceProvider;
  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;
  private Provider<DataLayer> provideDataLayerProvider;
  private MembersInjector<AbilityBaseCompatActivity> abilityBaseCompatActivityMembersInjector;
  private MembersInjector<AbilityBaseDialogFragment> abilityBaseDialogFragmentMembersInjector;
  private MembersInjector<AbilityBaseFragment> abilityBaseFragmentMembersInjector;

  private DaggerProAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut that builds with a default DataLayerModule.
   */
  public static ProAppComponent create() {
    return builder().build();
  }

  /**
   * Field order matters: the four service providers must be assigned before the DataLayer provider
   * that receives them, and that provider before the injectors, or null references would be passed
   * in.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider calls the wrapped factory only on the first get and returns that same
    // instance afterwards, matching the @Singleton marks in the module.
    this.provideAbilityGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAbilityGatewayServiceFactory.create(builder.dataLayerModule));
    this.provideAbilityServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAbilityServiceFactory.create(builder.dataLayerModule));
    this.provideExamServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));
    this.provideAnswerServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));
    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule,
                provideAbilityGatewayServiceProvider,
                provideAbilityServiceProvider,
                provideExamServiceProvider,
                provideAnswerServiceProvider));
    // A no-op injector is passed for the core base class, so nothing is injected for that
    // supertype here; the DataLayer provider is the only dependency handed over.
    this.abilityBaseCompatActivityMembersInjector =
        AbilityBaseCompatActivity_MembersInjector.create(
            MembersInjectors.<com.nd.ele.android.exp.core.base.BaseCoreCompatActivity>noOp(), provideDataLayerProvider);
    this.abilityBaseDialogFragmentMembersInjector =
        AbilityBaseDialogFragment_MembersInjector.create(
            MembersInjectors.<com.nd.ele.android.exp.core.base.BaseCoreDialogFragment>noOp(), provideDataLayerProvider);
    this.abilityBaseFragmentMembersInjector =
        AbilityBaseFragment_MembersInjector.create(
            MembersInjectors.<com.nd.ele.android.exp.core.base.BaseCoreFragment>noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(AbilityBaseCompatActivity target) {
    // Delegates to the matching members injector built in initialize; the static type of the
    // target picks which overload runs.
    abilityBaseCompatActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AbilityBaseDialogFragment target) {
    abilityBaseDialogFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AbilityBaseFragment target) {
    abilityBaseFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {}

    /**
     * Falls back to a new DataLayerModule when dataLayerModule was never called, so create() and
     * builder().build() behave the same.
     */
    public ProAppComponent build() {
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      // Rejects null at once, so a missing module fails here rather than when a service is first
      // requested.
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
