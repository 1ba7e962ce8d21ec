/*
 * Exposes DataLayerModule.providePkService as a dagger Factory whose get calls the module each
 * time and throws on a null result.
 */
package com.nd.ele.android.exp.main.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvidePkServiceFactory implements Factory<DataLayer.PkService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvidePkServiceFactory(DataLayerModule module) {  
    this.module = module;
  }

  @Override
  public DataLayer.PkService get() {  
    DataLayer.PkService provided = module.providePkService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used by the component when wiring, before any ScopedProvider wrapping.
   */
  public static Factory<DataLayer.PkService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvidePkServiceFactory(module);
  }
}
