/*
 * Wraps the module's exam-service method as a Factory whose get calls that method every time and
 * throws instead of returning null. The component caches the first result through a
 * ScopedProvider.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
    private final DataLayerModule module;

    public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.ExamService get() {
        DataLayer.ExamService provided = module.provideExamService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static creator used by the component; it only stores the module reference.
     */
    public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideExamServiceFactory(module);
    }
}
