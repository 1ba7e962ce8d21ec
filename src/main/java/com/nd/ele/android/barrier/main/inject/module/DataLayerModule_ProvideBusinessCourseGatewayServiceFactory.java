/*
 * Adapts DataLayerModule.provideBusinessCourseGatewayService to a Dagger Factory so the component
 * can wrap it in a caching provider.
 */
package com.nd.ele.android.barrier.main.inject.module;

import com.nd.ele.android.barrier.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideBusinessCourseGatewayServiceFactory
        implements Factory<DataLayer.BusinessCourseGatewayService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideBusinessCourseGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.BusinessCourseGatewayService get() {
        DataLayer.BusinessCourseGatewayService provided = module.provideBusinessCourseGatewayService();
        // A null from the module is turned into an immediate NullPointerException rather than
        // passed on.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer.BusinessCourseGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideBusinessCourseGatewayServiceFactory(module);
    }
}
