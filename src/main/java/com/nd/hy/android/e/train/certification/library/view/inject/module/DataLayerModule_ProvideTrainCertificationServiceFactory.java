/*
 * Adapts DataLayerModule.provideTrainCertificationService to the Factory interface. Each get calls
 * the module again, so any caching is left to whatever wraps this factory.
 */
package com.nd.hy.android.e.train.certification.library.view.inject.module;

import com.nd.hy.e.train.certification.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideTrainCertificationServiceFactory
    implements Factory<DataLayer.TrainCertificationService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideTrainCertificationServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.TrainCertificationService get() {
    DataLayer.TrainCertificationService provided = module.provideTrainCertificationService();
    // A null service is rejected here, so the DataLayer factory never receives null through this
    // path.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.TrainCertificationService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideTrainCertificationServiceFactory(module);
  }
}
