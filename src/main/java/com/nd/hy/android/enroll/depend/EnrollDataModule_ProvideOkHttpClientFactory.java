/*
 * Wraps EnrollDataModule.provideOkHttpClient as a Factory that calls the module on every get().
 * The component's ScopedProvider keeps the first result.
 */
package com.nd.hy.android.enroll.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class EnrollDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
    private final EnrollDataModule module;

    public EnrollDataModule_ProvideOkHttpClientFactory(EnrollDataModule module) {
        this.module = module;
    }

    @Override
    public Client get() {
        Client provided = module.provideOkHttpClient();
        // This branch runs when the module was constructed with a null client.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides "
                    + "method");
        }
        return provided;
    }

    public static Factory<Client> create(EnrollDataModule module) {
        return new EnrollDataModule_ProvideOkHttpClientFactory(module);
    }
}
