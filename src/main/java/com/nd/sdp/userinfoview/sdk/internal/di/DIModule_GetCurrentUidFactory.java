/*
 * Wraps DIModule.getCurrentUid as a Factory<Long>, so every get calls the module again and boxes
 * the primitive result.
 */
package com.nd.sdp.userinfoview.sdk.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DIModule_GetCurrentUidFactory implements Factory<Long> {
    private final DIModule module;

    public DIModule_GetCurrentUidFactory(DIModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        // Long.valueOf never returns null, so this check always passes and the non-@Nullable
        // contract holds.
        return Preconditions.checkNotNull(Long.valueOf(module.getCurrentUid()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> create(DIModule module) {
        return new DIModule_GetCurrentUidFactory(module);
    }
}
