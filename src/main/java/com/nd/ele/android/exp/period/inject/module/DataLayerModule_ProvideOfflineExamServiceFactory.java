/*
 * Provides OfflineExamService through provideOfflineExamService on the module held since
 * construction. The factory adds no caching, and create is only a static route to the constructor.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.OfflineExamService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideOfflineExamServiceFactory implements Factory<OfflineExamService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideOfflineExamServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public OfflineExamService get() {
        OfflineExamService provided = module.provideOfflineExamService();
        // Rejects null so that injection sites can assume a usable OfflineExamService, since the
        // provide method is not marked @Nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OfflineExamService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideOfflineExamServiceFactory(module);
    }
}
