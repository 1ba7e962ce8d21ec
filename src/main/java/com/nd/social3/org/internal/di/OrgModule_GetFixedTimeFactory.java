/*
 * Adapts OrgModule.getFixedTime to a Factory<Long>. Each get() recomputes the time, so two calls
 * differ by the interval between them, and the boxed value is never null.
 */
package com.nd.social3.org.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_GetFixedTimeFactory implements Factory<Long> {

    private final OrgModule module;

    public OrgModule_GetFixedTimeFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return Preconditions.checkNotNull(
                module.getFixedTime(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<Long> create(OrgModule module) {
        return new OrgModule_GetFixedTimeFactory(module);
    }
}
