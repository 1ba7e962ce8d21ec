/*
 * Wraps DataLayerModule.provideExamService, which returns a new EleSearchTagManager, as a Factory
 * for the DataLayer.EleSearchTagService type. It takes no other providers, so nothing else has to
 * be resolved first. Each get call delegates to the module and turns a null result into a
 * NullPointerException.
 */
package com.nd.hy.android.search.tag.inject.module;

import com.nd.hy.android.search.tag.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.EleSearchTagService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.EleSearchTagService get() {  
    DataLayer.EleSearchTagService provided = module.provideExamService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;  
  }

  public static Factory<DataLayer.EleSearchTagService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
