/*
 * Wraps providePeriodService from the given module so that it can be requested through the Factory
 * interface. Each get() calls the module again, and the factory keeps only the module reference.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.PeriodService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvidePeriodServiceFactory implements Factory<PeriodService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvidePeriodServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public PeriodService get() {
        PeriodService provided = module.providePeriodService();
        // The check converts a null result into an immediate failure, since the provide method is
        // not marked @Nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PeriodService> create(DataLayerModule module) {
        return new DataLayerModule_ProvidePeriodServiceFactory(module);
    }
}
