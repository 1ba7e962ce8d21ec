/*
 * Exposes OrgModule.getUCOrgId as a Factory<Long>, and each get() performs a fresh user lookup.
 * Failures already become 0 inside the module, and the boxed primitive is never null.
 */
package com.nd.social3.org.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_GetUCOrgIdFactory implements Factory<Long> {

    private final OrgModule module;

    public OrgModule_GetUCOrgIdFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return Preconditions.checkNotNull(
                module.getUCOrgId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<Long> create(OrgModule module) {
        return new OrgModule_GetUCOrgIdFactory(module);
    }
}
