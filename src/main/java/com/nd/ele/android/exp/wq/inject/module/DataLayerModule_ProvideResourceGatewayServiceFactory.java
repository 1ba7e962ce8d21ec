/*
 * Adapts DataLayerModule.provideResourceGatewayService to Dagger's Factory; the component wraps it
 * so the service is created once and reused.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideResourceGatewayServiceFactory implements Factory<DataLayer.ResourceGatewayService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideResourceGatewayServiceFactory(DataLayerModule module) {  
    this.module = module;
  }
  
  @Override
  public DataLayer.ResourceGatewayService get() {  
    // Every call reaches the module, which builds a new ResourceGatewayManager; a null return is
    // rejected with NullPointerException.
    DataLayer.ResourceGatewayService resourceGatewayService = module.provideResourceGatewayService();
    if (resourceGatewayService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return resourceGatewayService;
  }

  public static Factory<DataLayer.ResourceGatewayService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideResourceGatewayServiceFactory(module);
  }
}
