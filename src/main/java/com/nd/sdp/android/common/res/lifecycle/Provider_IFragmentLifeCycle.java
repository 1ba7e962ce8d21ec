/*
 * Lists for the service loader the single fragment lifecycle class this module contributes,
 * FragmentDividerApplyLifeCycle.
 */
package com.nd.sdp.android.common.res.lifecycle;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IFragmentLifeCycle implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                FragmentDividerApplyLifeCycle.class
        );
    }
}
