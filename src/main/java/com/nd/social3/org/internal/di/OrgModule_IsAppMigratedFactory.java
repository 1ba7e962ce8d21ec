/*
 * Turns OrgModule.isAppMigrated into a Factory<Boolean>. Every get() rereads the environment
 * setting, and because the result is a boxed primitive, the null check never fails.
 */
package com.nd.social3.org.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_IsAppMigratedFactory implements Factory<Boolean> {

    private final OrgModule module;

    public OrgModule_IsAppMigratedFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return Preconditions.checkNotNull(
                module.isAppMigrated(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<Boolean> create(OrgModule module) {
        return new OrgModule_IsAppMigratedFactory(module);
    }
}
