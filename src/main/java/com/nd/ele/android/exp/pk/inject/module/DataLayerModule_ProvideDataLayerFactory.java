/*
 * Supplies the data layer by pulling one value from each of the three service providers and
 * passing them to the module. It caches nothing itself; sharing comes from the scoped providers it
 * is given. A null result from the module raises an exception.
 */
package com.nd.ele.android.exp.pk.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  private final Provider<DataLayer.PkService> pkServiceProvider;

  private final Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider;

  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.PkService> pkServiceProvider,
      Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider,
      Provider<DataLayer.AnswerService> answerServiceProvider) {
    this.module = module;
    this.pkServiceProvider = pkServiceProvider;
    this.pkGatewayServiceProvider = pkGatewayServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
  }

  @Override
  public DataLayer get() {
    // Provider order must match the module's parameters: pk service, then gateway service, then
    // answer service.
    DataLayer provided =
        module.provideDataLayer(
            pkServiceProvider.get(), pkGatewayServiceProvider.get(), answerServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only stores the references and calls no provider until get, so it can be built before any
   * service exists.
   */
  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.PkService> pkServiceProvider,
      Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider,
      Provider<DataLayer.AnswerService> answerServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(
        module, pkServiceProvider, pkGatewayServiceProvider, answerServiceProvider);
  }
}
