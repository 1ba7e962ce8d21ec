/*
 * Supplies the answer service by calling the module each time get runs, with no caching of its
 * own, and throws if the module returns null.
 */
package com.nd.ele.android.exp.pk.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAnswerServiceFactory
    implements Factory<DataLayer.AnswerService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideAnswerServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.AnswerService get() {
    DataLayer.AnswerService provided = module.provideAnswerService();
    // Null is refused because the provides method is not marked nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.AnswerService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideAnswerServiceFactory(module);
  }
}
