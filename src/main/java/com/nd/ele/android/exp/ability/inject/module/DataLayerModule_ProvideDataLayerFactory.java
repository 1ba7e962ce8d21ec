/*
 * Builds a DataLayer by pulling one instance from each of four service providers and passing them
 * to DataLayerModule.provideDataLayer. The providers are handed in at construction, so which
 * instances arrive depends on them; the component passes scoped providers, so the services are
 * shared with any other consumer of those providers.
 */
package com.nd.ele.android.exp.ability.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;
  private final Provider<DataLayer.AbilityGatewayService> abilityGatewayServiceProvider;
  private final Provider<DataLayer.AbilityService> abilityServiceProvider;
  private final Provider<DataLayer.ExamService> examServiceProvider;
  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, Provider<DataLayer.AbilityGatewayService> abilityGatewayServiceProvider, Provider<DataLayer.AbilityService> abilityServiceProvider, Provider<DataLayer.ExamService> examServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider) {
    this.module = module;
    this.abilityGatewayServiceProvider = abilityGatewayServiceProvider;
    this.abilityServiceProvider = abilityServiceProvider;
    this.examServiceProvider = examServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
  }

  @Override
  public DataLayer get() {
    // The four get calls run left to right in argument order (gateway, ability, exam, answer), and
    // a scoped service is first created here when nothing has requested it yet.
    DataLayer provided = module.provideDataLayer(abilityGatewayServiceProvider.get(), abilityServiceProvider.get(), examServiceProvider.get(), answerServiceProvider.get());
    // A null DataLayer from the module throws NullPointerException rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Argument order must match the constructor: the module, then the gateway, ability, exam and
   * answer providers.
   */
  public static Factory<DataLayer> create(DataLayerModule module, Provider<DataLayer.AbilityGatewayService> abilityGatewayServiceProvider, Provider<DataLayer.AbilityService> abilityServiceProvider, Provider<DataLayer.ExamService> examServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(module, abilityGatewayServiceProvider, abilityServiceProvider, examServiceProvider, answerServiceProvider);
  }
}
