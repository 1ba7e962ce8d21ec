/*
 * Supplies PeriodGatewayService on demand from providePeriodGatewayService on the stored module.
 * Nothing is cached between get() calls, and create simply forwards to the constructor.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.PeriodGatewayService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvidePeriodGatewayServiceFactory implements Factory<PeriodGatewayService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvidePeriodGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public PeriodGatewayService get() {
        PeriodGatewayService provided = module.providePeriodGatewayService();
        // Enforces the non-null contract of the provide method: a null return becomes a
        // NullPointerException with a fixed message rather than a value handed on.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PeriodGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvidePeriodGatewayServiceFactory(module);
    }
}
