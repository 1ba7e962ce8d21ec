/*
 * Factory that asks the module for its header interceptor on each get and rejects null. Unwrapped,
 * each call would build a new anonymous interceptor; inside the component's ScopedProvider one
 * instance is shared.
 */
package com.nd.sdp.android.ele.smartlink.request;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class EleSmartLinkComponentDataModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
    private final EleSmartLinkComponentDataModule module;

    public EleSmartLinkComponentDataModule_ProvideRequestInterceptorFactory(
            EleSmartLinkComponentDataModule module) {
        this.module = module;
    }
    @Override
    public RequestInterceptor get() {
         RequestInterceptor provided = module.provideRequestInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
    }

    public static Factory<RequestInterceptor> create(
            EleSmartLinkComponentDataModule module) {
        return new EleSmartLinkComponentDataModule_ProvideRequestInterceptorFactory(module);
    }
}
