/*
 * Wraps OrgModule.getILog as a Factory<ILog> that calls the module on every get(). DaggerOrgCmp
 * places it inside a ScopedProvider to keep one logger, and null is rejected with
 * NullPointerException.
 */
package com.nd.social3.org.internal.di;

import com.nd.ent.ILog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_GetILogFactory implements Factory<ILog> {

    private final OrgModule module;

    public OrgModule_GetILogFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public ILog get() {
        return Preconditions.checkNotNull(
                module.getILog(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<ILog> create(OrgModule module) {
        return new OrgModule_GetILogFactory(module);
    }
}
