/*
 * Supplies OfflineExamGatewayService by delegating each get() to provideOfflineExamGatewayService
 * on the stored module. No instance is kept, so two calls yield whatever the module returns each
 * time, and null is never returned.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.OfflineExamGatewayService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideOfflineExamGatewayServiceFactory implements Factory<OfflineExamGatewayService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideOfflineExamGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public OfflineExamGatewayService get() {
        OfflineExamGatewayService provided = module.provideOfflineExamGatewayService();
        // Turns a null result into an immediate NullPointerException whose message states the
        // non-@Nullable @Provides contract.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OfflineExamGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideOfflineExamGatewayServiceFactory(module);
    }
}
