/*
 * Adapts DataLayerModule.provideChannelApiService to a Factory, so a component can wrap it in a
 * caching provider.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideChannelApiServiceFactory
    implements Factory<DataLayer.ChannelApiService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideChannelApiServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.ChannelApiService get() {
    // Calls the module on every get with no caching here, and a null result is turned into a
    // NullPointerException.
    DataLayer.ChannelApiService provided = module.provideChannelApiService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.ChannelApiService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideChannelApiServiceFactory(module);
  }
}
