/*
 * Adapts DataLayerModule.provideDataLayer to the Factory interface, resolving the service argument
 * from its provider on each get.
 */
package com.nd.hy.android.e.train.certification.library.view.inject.module;

import com.nd.hy.e.train.certification.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  private final Provider<DataLayer.TrainCertificationService> trainCertificationServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.TrainCertificationService> trainCertificationServiceProvider) {
    this.module = module;
    this.trainCertificationServiceProvider = trainCertificationServiceProvider;
  }

  @Override
  public DataLayer get() {
    // The service provider is read on every call. When it is the component's scoped provider, each
    // call passes the same service instance.
    DataLayer provided = module.provideDataLayer(trainCertificationServiceProvider.get());
    // A null from the module becomes an immediate exception here instead of being injected into a
    // field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.TrainCertificationService> trainCertificationServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(module, trainCertificationServiceProvider);
  }
}
