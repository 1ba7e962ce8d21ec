/*
 * Factory for the ElearningGatewayService binding. get() calls
 * DataLayerModule.provideElearningService, which builds a new ElearningGatewayManager per call,
 * and the component's ScopedProvider wrapper keeps the first one.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideElearningServiceFactory implements Factory<DataLayer.ElearningGatewayService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideElearningServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.ElearningGatewayService get() {  
    DataLayer.ElearningGatewayService provided = module.provideElearningService();
    // Guards against a null from the module with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.ElearningGatewayService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideElearningServiceFactory(module);
  }
}
