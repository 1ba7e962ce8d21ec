/*
 * Wraps provideExamService from the stored module as a Factory. The class keeps only the module
 * reference and caches nothing, so every get() reaches the module again.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.ExamService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<ExamService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public ExamService get() {
        ExamService provided = module.provideExamService();
        // Guards the non-null contract, because the provide method is not marked @Nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ExamService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideExamServiceFactory(module);
    }
}
