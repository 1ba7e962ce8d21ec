/*
 * Supplies the internal manager interface from the module's managerInternal method, so code that
 * feeds data back and code that asks for views reach one ViewManager. checkNotNull rejects a null
 * result with a NullPointerException.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewManager$Module_ManagerInternalFactory
        implements Factory<IUserInfoViewManagerInternal> {
    private final ViewManager.Module module;

    public ViewManager$Module_ManagerInternalFactory(ViewManager.Module module) {
        this.module = module;
    }

    @Override
    public IUserInfoViewManagerInternal get() {
        return Preconditions.<IUserInfoViewManagerInternal>checkNotNull(
                this.module.managerInternal(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call makes a new factory around the same module.
     */
    public static Factory<IUserInfoViewManagerInternal> create(ViewManager.Module module) {
        return new ViewManager$Module_ManagerInternalFactory(module);
    }
}
