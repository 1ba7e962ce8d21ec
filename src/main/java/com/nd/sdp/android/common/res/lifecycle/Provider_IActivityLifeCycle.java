/*
 * Lists, as Class objects rather than instances, the activity lifecycle classes this module
 * contributes to the service loader through IServiceProvider; Arrays.asList returns a fixed-size
 * list.
 */
package com.nd.sdp.android.common.res.lifecycle;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IActivityLifeCycle implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                RememberInitLifeCycle.class,
                StatusBarApplyLifeCycle.class,
                SkinUtilsLifeCycle.class,
                SkinLifeCycle.class,
                ThemeApplyLifeCycle.class,
                SetThemeLifeCycle.class,
                DividerApplyLifeCycle.class
        );
    }
}
