/*
 * Wraps DIModule.getInvalidDuration as a Factory<Long>; nothing is cached, so every get re-reads
 * the expiration value from UIVSInstance.
 */
package com.nd.sdp.userinfoview.sdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DIModule_GetInvalidDurationFactory implements Factory<Long> {
    private final DIModule module;

    public DIModule_GetInvalidDurationFactory(DIModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return Preconditions.checkNotNull(Long.valueOf(module.getInvalidDuration()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> create(DIModule module) {
        return new DIModule_GetInvalidDurationFactory(module);
    }
}
