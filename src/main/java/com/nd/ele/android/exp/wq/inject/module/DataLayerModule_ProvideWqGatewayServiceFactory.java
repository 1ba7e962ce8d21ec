/*
 * Adapts DataLayerModule.provideWqGatewayService to Dagger's Factory for the component's cached
 * provider.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideWqGatewayServiceFactory implements Factory<DataLayer.WqGatewayService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideWqGatewayServiceFactory(DataLayerModule module) {  
    this.module = module;
  }
  
  @Override
  public DataLayer.WqGatewayService get() {  
    // Without the caching wrapper, each get would yield a new WqGatewayManager; null is refused
    // with NullPointerException before anything is returned.
    DataLayer.WqGatewayService wqGatewayService = module.provideWqGatewayService();
    if (wqGatewayService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return wqGatewayService;
  }

  public static Factory<DataLayer.WqGatewayService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideWqGatewayServiceFactory(module);
  }
}
