/*
 * Adapts DataLayerModule.provideAnswerService to Dagger's Factory so that the component can wrap
 * it in a caching provider.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAnswerServiceFactory implements Factory<DataLayer.AnswerService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideAnswerServiceFactory(DataLayerModule module) {  
    this.module = module;
  }
  
  @Override
  public DataLayer.AnswerService get() {  
    // Calls the module every time; a null result is turned into an immediate NullPointerException
    // instead of being handed on.
    DataLayer.AnswerService answerService = module.provideAnswerService();
    if (answerService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return answerService;
  }

  public static Factory<DataLayer.AnswerService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideAnswerServiceFactory(module);
  }
}
