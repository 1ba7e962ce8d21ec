/*
 * Wraps DataClientModule.provideErrorHandler as a Dagger Factory so the graph can ask for a
 * retrofit ErrorHandler through get(); the constructor and the static create() do nothing but
 * store the module.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;

public final class DataClientModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
    private final DataClientModule module;

    public DataClientModule_ProvideErrorHandlerFactory(DataClientModule module) {
        this.module = module;
    }

    @Override public ErrorHandler get() {
        ErrorHandler provided = module.provideErrorHandler();
        // Null is rejected so an injected ErrorHandler is never null; the module is asked again on
        // every get().
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ErrorHandler> create(DataClientModule module) {
        return new DataClientModule_ProvideErrorHandlerFactory(module);
    }
}
