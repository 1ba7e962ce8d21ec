/*
 * Wraps DataLayerModule.provideEvaluationService as a Factory. It returns the module's
 * EvaluationManager typed as DataLayer.EvaluationService and throws NullPointerException on null.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import com.nd.hy.android.ele.evaluation.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideEvaluationServiceFactory implements Factory<DataLayer.EvaluationService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideEvaluationServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.EvaluationService get() {
    // There is no cache here, so each get creates another EvaluationManager.
    DataLayer.EvaluationService provided = module.provideEvaluationService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.EvaluationService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideEvaluationServiceFactory(module);
  }
}
