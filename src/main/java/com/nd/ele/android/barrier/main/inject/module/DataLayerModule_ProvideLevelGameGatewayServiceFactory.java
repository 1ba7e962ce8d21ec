/*
 * Wraps DataLayerModule.provideLevelGameGatewayService as a Dagger Factory; in the component it is
 * the first of the four service factories and is cached by a ScopedProvider.
 */
package com.nd.ele.android.barrier.main.inject.module;

import com.nd.ele.android.barrier.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideLevelGameGatewayServiceFactory
        implements Factory<DataLayer.LevelGameGatewayService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideLevelGameGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.LevelGameGatewayService get() {
        // No caching here: every get calls the module, and a null result fails at once with
        // NullPointerException.
        DataLayer.LevelGameGatewayService provided = module.provideLevelGameGatewayService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer.LevelGameGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideLevelGameGatewayServiceFactory(module);
    }
}
