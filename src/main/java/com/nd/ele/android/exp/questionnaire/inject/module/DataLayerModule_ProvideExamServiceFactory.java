/*
 * Wraps DataLayerModule.provideExamService as a Factory, so the component can hand out the exam
 * service through a provider.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.ExamService get() {
    // Each get calls the module anew, and a null result raises NullPointerException.
    DataLayer.ExamService provided = module.provideExamService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used by the component, which wraps the returned factory in a ScopedProvider.
   */
  public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
