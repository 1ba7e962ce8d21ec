/*
 * Supplies the public manager interface by calling the module's manager method, which returns the
 * same object as managerInternal. checkNotNull turns a null result into a NullPointerException
 * with a message instead of passing it on.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.single.IUserInfoViewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewManager$Module_ManagerFactory implements Factory<IUserInfoViewManager> {
    private final ViewManager.Module module;

    public ViewManager$Module_ManagerFactory(ViewManager.Module module) {
        this.module = module;
    }

    @Override
    public IUserInfoViewManager get() {
        return Preconditions.<IUserInfoViewManager>checkNotNull(
                this.module.manager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call wraps the given module in a new factory; the manager itself stays the module's
     * single instance.
     */
    public static Factory<IUserInfoViewManager> create(ViewManager.Module module) {
        return new ViewManager$Module_ManagerFactory(module);
    }
}
