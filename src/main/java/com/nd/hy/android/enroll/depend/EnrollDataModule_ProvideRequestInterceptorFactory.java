/*
 * Wraps EnrollDataModule.provideRequestInterceptor as a Factory. The component's ScopedProvider
 * keeps the first interceptor returned, so every API object gets that same interceptor.
 */
package com.nd.hy.android.enroll.depend;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class EnrollDataModule_ProvideRequestInterceptorFactory
        implements Factory<RequestInterceptor> {
    private final EnrollDataModule module;

    public EnrollDataModule_ProvideRequestInterceptorFactory(EnrollDataModule module) {
        this.module = module;
    }

    @Override
    public RequestInterceptor get() {
        RequestInterceptor provided = module.provideRequestInterceptor();
        // This check cannot fire for this module, because it returns either the supplied
        // interceptor or a new empty one.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RequestInterceptor> create(EnrollDataModule module) {
        return new EnrollDataModule_ProvideRequestInterceptorFactory(module);
    }
}
