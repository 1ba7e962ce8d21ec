/*
 * Delegates every get() to provideAiDbService on the module passed in. The factory holds only that
 * module reference and stores no service between calls.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.AiDbService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAiDbServiceFactory implements Factory<AiDbService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideAiDbServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public AiDbService get() {
        AiDbService provided = module.provideAiDbService();
        // A null from the module becomes a NullPointerException here, keeping the non-null
        // @Provides contract for anyone who injects AiDbService.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AiDbService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideAiDbServiceFactory(module);
    }
}
