/*
 * Adapts DataLayerModule.provideExamService to the Factory interface, calling the module method on
 * each get with no caching of its own.
 */
package com.nd.ele.android.exp.ability.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.ExamService get() {
    DataLayer.ExamService provided = module.provideExamService();
    // Throws NullPointerException when the module returns null, since the binding is not declared
    // nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
