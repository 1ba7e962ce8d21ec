/*
 * Adapts DataLayerModule.provideAbilityGatewayService to the Factory interface, calling the module
 * method again on every get and refusing a null result.
 */
package com.nd.ele.android.exp.ability.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAbilityGatewayServiceFactory implements Factory<DataLayer.AbilityGatewayService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideAbilityGatewayServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.AbilityGatewayService get() {
    DataLayer.AbilityGatewayService provided = module.provideAbilityGatewayService();
    // A null from the module throws NullPointerException here, since the binding is not declared
    // nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * The component wraps this factory in a ScopedProvider, and that wrapper is what limits it to
   * one instance.
   */
  public static Factory<DataLayer.AbilityGatewayService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideAbilityGatewayServiceFactory(module);
  }
}
