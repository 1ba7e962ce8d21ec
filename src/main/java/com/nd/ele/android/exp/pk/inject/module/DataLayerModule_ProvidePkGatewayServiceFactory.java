/*
 * Supplies the gateway service from the module on every get call, adding no caching, and raises
 * NullPointerException when the module hands back null.
 */
package com.nd.ele.android.exp.pk.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvidePkGatewayServiceFactory
    implements Factory<DataLayer.PkGatewayService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidePkGatewayServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.PkGatewayService get() {
    DataLayer.PkGatewayService provided = module.providePkGatewayService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Wrapping this factory in a scoped provider is what makes the service a single shared instance.
   */
  public static Factory<DataLayer.PkGatewayService> create(DataLayerModule module) {
    return new DataLayerModule_ProvidePkGatewayServiceFactory(module);
  }
}
