/*
 * Wraps DataLayerModule.provideExamService as a Dagger Factory, and the component caches its
 * result so one ExamManager serves the DataLayer.
 */
package com.nd.ele.android.barrier.main.inject.module;

import com.nd.ele.android.barrier.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.ExamService get() {
        // Each call asks the module again, and a null result throws NullPointerException instead
        // of reaching the DataLayer.
        DataLayer.ExamService provided = module.provideExamService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideExamServiceFactory(module);
    }
}
