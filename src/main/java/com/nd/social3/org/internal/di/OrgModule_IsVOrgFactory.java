/*
 * Turns OrgModule.isVOrg into a Factory<Boolean>. Every get() checks the VORG library and name
 * again, and because the result is a boxed primitive, the null check never fails.
 */
package com.nd.social3.org.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_IsVOrgFactory implements Factory<Boolean> {

    private final OrgModule module;

    public OrgModule_IsVOrgFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return Preconditions.checkNotNull(
                module.isVOrg(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<Boolean> create(OrgModule module) {
        return new OrgModule_IsVOrgFactory(module);
    }
}
