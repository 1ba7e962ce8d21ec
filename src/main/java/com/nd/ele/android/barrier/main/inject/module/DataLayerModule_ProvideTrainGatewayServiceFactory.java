/*
 * Wraps DataLayerModule.provideTrainGatewayService as a Dagger Factory whose result the component
 * caches and feeds to the DataLayer as its third service.
 */
package com.nd.ele.android.barrier.main.inject.module;

import com.nd.ele.android.barrier.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideTrainGatewayServiceFactory
        implements Factory<DataLayer.TrainGatewayService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideTrainGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.TrainGatewayService get() {
        // Delegates to the module on every call, and a null from it is reported immediately as a
        // NullPointerException.
        DataLayer.TrainGatewayService provided = module.provideTrainGatewayService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer.TrainGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideTrainGatewayServiceFactory(module);
    }
}
