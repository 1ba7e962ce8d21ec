/*
 * Adapts OrgModule.currentNodeId to a Factory<Long>. Each get() calls the module again and boxes
 * the primitive long, so the null check always passes and nothing is cached.
 */
package com.nd.social3.org.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_CurrentNodeIdFactory implements Factory<Long> {

    private final OrgModule module;

    public OrgModule_CurrentNodeIdFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return Preconditions.checkNotNull(
                module.currentNodeId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<Long> create(OrgModule module) {
        return new OrgModule_CurrentNodeIdFactory(module);
    }
}
