/*
 * Exposes DataLayerModule.provideExamService through Dagger's Factory interface. Each get() calls
 * the module method and throws NullPointerException on a null result, because that method is not
 * declared @Nullable.
 */
package com.nd.ele.android.exp.core.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory
    implements Factory<DataLayer.ExamService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.ExamService get() {
    DataLayer.ExamService provided = module.provideExamService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator, the same as calling the constructor with the module.
   */
  public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
