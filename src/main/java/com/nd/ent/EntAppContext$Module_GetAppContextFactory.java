package com.nd.ent;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntAppContext$Module_GetAppContextFactory implements Factory<Context> {

    private final EntAppContext.Module module;

    public EntAppContext$Module_GetAppContextFactory(EntAppContext.Module module) {
        this.module = module;
    }

    /**
     * A null context (the framework not yet initialised) throws here.
     */
    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<Context> create(EntAppContext.Module module) {
        return new EntAppContext$Module_GetAppContextFactory(module);
    }
}
