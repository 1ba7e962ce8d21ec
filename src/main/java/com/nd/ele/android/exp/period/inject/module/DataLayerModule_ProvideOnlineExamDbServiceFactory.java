/*
 * Delegates each request for OnlineExamDbService to provideOnlineExamDbService on the given
 * module. The factory itself keeps no service, so every get() produces whatever the module
 * currently returns.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.OnlineExamDbService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideOnlineExamDbServiceFactory implements Factory<OnlineExamDbService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideOnlineExamDbServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public OnlineExamDbService get() {
        OnlineExamDbService provided = module.provideOnlineExamDbService();
        // A null from the module is refused here, which keeps the non-null promise of a provide
        // method without @Nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OnlineExamDbService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideOnlineExamDbServiceFactory(module);
    }
}
