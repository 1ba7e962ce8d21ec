/*
 * Exposes OrgModule.getAppId as a Factory<String>. Each get() reads the app id anew and throws
 * NullPointerException with the given message if the module returns null.
 */
package com.nd.social3.org.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_GetAppIdFactory implements Factory<String> {

    private final OrgModule module;

    public OrgModule_GetAppIdFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.getAppId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<String> create(OrgModule module) {
        return new OrgModule_GetAppIdFactory(module);
    }
}
