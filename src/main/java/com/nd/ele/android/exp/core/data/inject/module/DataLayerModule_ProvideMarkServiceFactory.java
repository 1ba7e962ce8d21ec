/*
 * Factory for the MarkService binding. Each get() asks DataLayerModule.provideMarkService for a
 * new MarkManager, and reuse comes from the ScopedProvider the component wraps around it.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideMarkServiceFactory implements Factory<DataLayer.MarkService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideMarkServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.MarkService get() {  
    DataLayer.MarkService provided = module.provideMarkService();
    // A null result raises NullPointerException and never reaches the DataLayer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.MarkService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideMarkServiceFactory(module);
  }
}
