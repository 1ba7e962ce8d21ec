/*
 * Makes a DataLayer for injection by taking an EvaluationService from its provider and passing it
 * to DataLayerModule.provideDataLayer. get keeps no result, so each call fetches a service again
 * and builds a new DataLayer, and a null return raises NullPointerException.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import com.nd.hy.android.ele.evaluation.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;
  private final Provider<DataLayer.EvaluationService> evaluationServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.EvaluationService> evaluationServiceProvider) {
    this.module = module;
    this.evaluationServiceProvider = evaluationServiceProvider;
  }

  @Override
  public DataLayer get() {
    // The service is fetched before provideDataLayer runs, so a failure in the provider stops the
    // DataLayer from being built.
    DataLayer provided = module.provideDataLayer(evaluationServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.EvaluationService> evaluationServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(module, evaluationServiceProvider);
  }
}
