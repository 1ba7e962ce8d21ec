/*
 * Factory for the PkGatewayService binding, the first one the component sets up in initialize.
 * get() delegates to DataLayerModule.providePkService.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvidePkServiceFactory implements Factory<DataLayer.PkGatewayService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidePkServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.PkGatewayService get() {  
    // Each call yields a new PkGatewayManager; the surrounding ScopedProvider keeps one per
    // component.
    DataLayer.PkGatewayService provided = module.providePkService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.PkGatewayService> create(DataLayerModule module) {
    return new DataLayerModule_ProvidePkServiceFactory(module);
  }
}
