/*
 * Wraps EnrollDataModule.provideGlobalContext as a Factory. It calls the module on every get() and
 * rejects a null result with NullPointerException. The component wraps this factory in
 * ScopedProvider, so the module is asked only once.
 */
package com.nd.hy.android.enroll.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class EnrollDataModule_ProvideGlobalContextFactory implements Factory<Context> {
    private final EnrollDataModule module;

    public EnrollDataModule_ProvideGlobalContextFactory(EnrollDataModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        Context provided = module.provideGlobalContext();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides "
                    + "method");
        }
        return provided;
    }

    public static Factory<Context> create(EnrollDataModule module) {
        return new EnrollDataModule_ProvideGlobalContextFactory(module);
    }
}
