/*
 * Supplies AbilityService by calling provideAbilityService on the module it was built with. No
 * instance is kept: each get() produces whatever the module returns at that moment, and a null
 * result is rejected.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.AbilityService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAbilityServiceFactory implements Factory<AbilityService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideAbilityServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public AbilityService get() {
        AbilityService provided = module.provideAbilityService();
        // This fails at the request itself rather than later, when the missing service is first
        // used.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AbilityService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideAbilityServiceFactory(module);
    }
}
