/*
 * Returns two component lifecycle classes through provide(), with the group tag class placed
 * before the group class.
 */
package com.nd.sdp.android.proxylayer.lifecycleProxy;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_tag.impl.ComponentLifeCycle_GroupTag;
import nd.sdp.android.im.reconstruct.ComponentLifeCycle_Group;

public final class Provider_ILifeCycleProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // The order follows the arguments, and the list is fixed-size and rebuilt on each call.
        return Arrays.asList(
                ComponentLifeCycle_GroupTag.class,
                ComponentLifeCycle_Group.class
        );
    }
}
