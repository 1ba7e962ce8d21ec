/*
 * Adapts DataLayerModule.provideExamService to Dagger's Factory so that the component can cache
 * its result.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {  
    this.module = module;
  }
  
  @Override
  public DataLayer.ExamService get() {  
    // Each get asks the module anew; a null service raises NullPointerException here rather than
    // surfacing later where the service is used.
    DataLayer.ExamService examService = module.provideExamService();
    if (examService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return examService;
  }

  public static Factory<DataLayer.ExamService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
