/*
 * Supplies ExamCdnService by calling provideExamCdnService on the module given at construction.
 * Each get() calls the module anew, and a null result is rejected instead of being returned.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.ExamCdnService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamCdnServiceFactory implements Factory<ExamCdnService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideExamCdnServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public ExamCdnService get() {
        ExamCdnService provided = module.provideExamCdnService();
        // If the module returns null, this NullPointerException is raised right away, before any
        // caller can hold a null ExamCdnService.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ExamCdnService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideExamCdnServiceFactory(module);
    }
}
