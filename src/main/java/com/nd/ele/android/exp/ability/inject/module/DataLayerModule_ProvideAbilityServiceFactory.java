/*
 * Adapts DataLayerModule.provideAbilityService to the Factory interface; each get calls the module
 * again, so any caching comes only from the wrapper the component adds.
 */
package com.nd.ele.android.exp.ability.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAbilityServiceFactory implements Factory<DataLayer.AbilityService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideAbilityServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.AbilityService get() {
    DataLayer.AbilityService provided = module.provideAbilityService();
    // A null result fails fast with NullPointerException instead of reaching injected classes.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.AbilityService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideAbilityServiceFactory(module);
  }
}
