/*
 * Exposes the module's wq-service method through the Factory interface so the component can wrap
 * it in a ScopedProvider. Each get call reaches the module again and checks the result for null.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideWqServiceFactory implements Factory<DataLayer.WqService> {
    private final DataLayerModule module;

    /**
     * Keeps the module passed to create, whose method supplies every instance.
     */
    public DataLayerModule_ProvideWqServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public DataLayer.WqService get() {
        DataLayer.WqService provided = module.provideWqService();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer.WqService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideWqServiceFactory(module);
    }
}
