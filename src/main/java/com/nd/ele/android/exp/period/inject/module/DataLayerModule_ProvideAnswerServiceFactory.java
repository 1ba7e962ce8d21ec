/*
 * Produces AnswerService on demand by calling provideAnswerService on the stored module. Repeated
 * get() calls reach the module each time, so any sharing depends on the module's scoping, not on
 * this class.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.AnswerService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAnswerServiceFactory implements Factory<AnswerService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideAnswerServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public AnswerService get() {
        AnswerService provided = module.provideAnswerService();
        // The check stops a null service from reaching injection sites, since the provide method
        // is not marked @Nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AnswerService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideAnswerServiceFactory(module);
    }
}
