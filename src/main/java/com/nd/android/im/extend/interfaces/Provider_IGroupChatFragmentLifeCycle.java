/*
 * Registers one class with the service loader as the group chat fragment lifecycle implementation;
 * the raw Class list is fixed-size, so further implementations are added here.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_level.lifecycle.GroupChatFragmentLifecycle4Level;

public final class Provider_IGroupChatFragmentLifeCycle implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                GroupChatFragmentLifecycle4Level.class
        );
    }
}
