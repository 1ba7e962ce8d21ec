package com.nd.sdp.userinfoview.sdk.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DIModule_GetAppContextFactory implements Factory<Context> {
    private final DIModule module;

    public DIModule_GetAppContextFactory(DIModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // The component wraps this factory in ScopedProvider, so the module is asked once.
        return Preconditions.checkNotNull(module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(DIModule module) {
        return new DIModule_GetAppContextFactory(module);
    }
}
