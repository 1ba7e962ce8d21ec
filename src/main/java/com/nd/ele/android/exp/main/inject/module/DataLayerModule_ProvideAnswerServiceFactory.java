/*
 * Adapts DataLayerModule.provideAnswerService to a dagger Factory: every get calls the module
 * again without caching, and a null result becomes a NullPointerException.
 */
package com.nd.ele.android.exp.main.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAnswerServiceFactory implements Factory<DataLayer.AnswerService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideAnswerServiceFactory(DataLayerModule module) {  
    this.module = module;
  }

  @Override
  public DataLayer.AnswerService get() {  
    DataLayer.AnswerService provided = module.provideAnswerService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * A null module is stored as given and only fails when get runs.
   */
  public static Factory<DataLayer.AnswerService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideAnswerServiceFactory(module);
  }
}
