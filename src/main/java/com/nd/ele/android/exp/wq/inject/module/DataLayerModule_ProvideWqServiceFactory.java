/*
 * Adapts DataLayerModule.provideWqService to Dagger's Factory; it is the first of the five service
 * factories that the component's initialize wires.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideWqServiceFactory implements Factory<DataLayer.WqService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideWqServiceFactory(DataLayerModule module) {  
    this.module = module;
  }
  
  @Override
  public DataLayer.WqService get() {  
    // Delegates to the module on each call and throws NullPointerException if the module yields
    // null.
    DataLayer.WqService wqService = module.provideWqService();
    if (wqService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return wqService;
  }

  public static Factory<DataLayer.WqService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideWqServiceFactory(module);
  }
}
