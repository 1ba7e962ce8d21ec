/*
 * Produces OnlineExamGatewayService by calling provideOnlineExamGatewayService on the module
 * stored at construction. Each get() goes back to the module, and a null result stops there with
 * an exception.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer.OnlineExamGatewayService;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideOnlineExamGatewayServiceFactory implements Factory<OnlineExamGatewayService> {

    private final DataLayerModule module;

    public DataLayerModule_ProvideOnlineExamGatewayServiceFactory(DataLayerModule module) {
        this.module = module;
    }

    @Override
    public OnlineExamGatewayService get() {
        OnlineExamGatewayService provided = module.provideOnlineExamGatewayService();
        // Raising here rather than returning null means that a broken binding surfaces at
        // injection time instead of at the first network or service call.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OnlineExamGatewayService> create(DataLayerModule module) {
        return new DataLayerModule_ProvideOnlineExamGatewayServiceFactory(module);
    }
}
