/*
 * Supplies DataLayer.WqService instances to Dagger by passing each get() call on to the wrapped
 * DataLayerModule's provideWqService and rejecting a null result.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideWqServiceFactory implements Factory<DataLayer.WqService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideWqServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.WqService get() {
        // Nothing is cached here: every get() asks the module again, so whether callers share one
        // instance depends on the module alone.
        DataLayer.WqService wqService = module.provideWqService();
        if (wqService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return wqService;
    }

    public static Factory<DataLayer.WqService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideWqServiceFactory(module);
    }
}
