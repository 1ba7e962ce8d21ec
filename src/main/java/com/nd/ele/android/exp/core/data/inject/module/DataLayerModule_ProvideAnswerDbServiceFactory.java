/*
 * Adapts DataLayerModule.provideAnswerDbService to a Factory. Each get() calls the module method
 * anew, and the component wraps this factory in a ScopedProvider to keep one instance.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAnswerDbServiceFactory implements Factory<DataLayer.AnswerDbService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideAnswerDbServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.AnswerDbService get() {  
    DataLayer.AnswerDbService provided = module.provideAnswerDbService();
    // A null return from the module becomes an immediate NullPointerException instead of being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.AnswerDbService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideAnswerDbServiceFactory(module);
  }
}
