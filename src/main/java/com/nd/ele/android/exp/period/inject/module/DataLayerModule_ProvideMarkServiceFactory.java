/*
 * Returns MarkService from provideMarkService on the module passed in, calling it on every get().
 * create builds the same factory as the constructor does.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.MarkService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideMarkServiceFactory implements Factory<MarkService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideMarkServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public MarkService get() {
        MarkService provided = module.provideMarkService();
        // A null from the module fails here with a NullPointerException instead of reaching code
        // that injects MarkService.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MarkService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideMarkServiceFactory(module);
    }
}
