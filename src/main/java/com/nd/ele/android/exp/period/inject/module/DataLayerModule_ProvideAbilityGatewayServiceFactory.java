/*
 * Hands out AbilityGatewayService by calling provideAbilityGatewayService on the module stored at
 * construction. The factory caches nothing, so each get() calls the module again. create is a
 * static shorthand for the constructor.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.AbilityGatewayService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAbilityGatewayServiceFactory implements Factory<AbilityGatewayService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideAbilityGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public AbilityGatewayService get() {
        AbilityGatewayService provided = module.provideAbilityGatewayService();
        // Enforces the non-null contract of a @Provides method that is not marked @Nullable, so
        // callers never receive null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AbilityGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideAbilityGatewayServiceFactory(module);
    }
}
