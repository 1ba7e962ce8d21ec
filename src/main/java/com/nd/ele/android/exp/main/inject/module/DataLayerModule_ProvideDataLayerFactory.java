/*
 * Builds a DataLayer through DataLayerModule.provideDataLayer, pulling each of the three services
 * from its provider on every get. Caching is left to whatever wraps this factory; in
 * DaggerProAppComponent the inputs and this factory are ScopedProviders, so one DataLayer and one
 * set of services result.
 */
package com.nd.ele.android.exp.main.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;
  private final Provider<DataLayer.PkService> pkServiceProvider;
  private final Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider;
  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, Provider<DataLayer.PkService> pkServiceProvider, Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider) {  
    this.module = module;
    this.pkServiceProvider = pkServiceProvider;
    this.pkGatewayServiceProvider = pkGatewayServiceProvider;
    this.answerServiceProvider = answerServiceProvider;
  }

  @Override
  public DataLayer get() {  
    // Each provider's get runs here in argument order, which may construct a scoped service the
    // first time; a null DataLayer from the module is refused below.
    DataLayer provided = module.provideDataLayer(pkServiceProvider.get(), pkGatewayServiceProvider.get(), answerServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Providers are stored as given and not read until get.
   */
  public static Factory<DataLayer> create(DataLayerModule module, Provider<DataLayer.PkService> pkServiceProvider, Provider<DataLayer.PkGatewayService> pkGatewayServiceProvider, Provider<DataLayer.AnswerService> answerServiceProvider) {  
    return new DataLayerModule_ProvideDataLayerFactory(module, pkServiceProvider, pkGatewayServiceProvider, answerServiceProvider);
  }
}
