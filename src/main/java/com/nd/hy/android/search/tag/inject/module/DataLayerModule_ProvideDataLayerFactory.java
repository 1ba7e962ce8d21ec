/*
 * Creates the DataLayer by first getting an EleSearchTagService from its provider and then passing
 * it to DataLayerModule.provideDataLayer. The service provider is captured at construction.
 * Whether the service instance that arrives is shared or new depends on how that provider is
 * scoped, not on this class.
 */
package com.nd.hy.android.search.tag.inject.module;

import com.nd.hy.android.search.tag.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  private final Provider<DataLayer.EleSearchTagService> eleSearchTagServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.EleSearchTagService> eleSearchTagServiceProvider) {
    this.module = module;
    this.eleSearchTagServiceProvider = eleSearchTagServiceProvider;
  }

  @Override
  public DataLayer get() {  
    DataLayer provided = module.provideDataLayer(eleSearchTagServiceProvider.get());
    // If the module returns null, the call fails here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;  
  }

  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.EleSearchTagService> eleSearchTagServiceProvider) {  
    return new DataLayerModule_ProvideDataLayerFactory(module, eleSearchTagServiceProvider);
  }
}
