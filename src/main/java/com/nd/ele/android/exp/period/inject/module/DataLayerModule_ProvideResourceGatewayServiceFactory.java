/*
 * Returns ResourceGatewayService by calling provideResourceGatewayService on the module passed at
 * construction. The factory holds no instance, so each get() reaches the module, and null results
 * are rejected.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.ResourceGatewayService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideResourceGatewayServiceFactory implements Factory<ResourceGatewayService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideResourceGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public ResourceGatewayService get() {
        ResourceGatewayService provided = module.provideResourceGatewayService();
        // A null from the module stops here with a NullPointerException, so callers that inject
        // ResourceGatewayService never receive null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ResourceGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideResourceGatewayServiceFactory(module);
    }
}
