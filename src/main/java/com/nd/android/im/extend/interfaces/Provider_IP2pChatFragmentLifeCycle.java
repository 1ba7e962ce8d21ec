/*
 * Registers one class with the service loader as the P2p chat fragment lifecycle implementation;
 * the raw Class list is fixed-size, so further implementations are added here.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.im.friend.ui.activity.P2PChatFragmentLifeCycle_Friend;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IP2pChatFragmentLifeCycle implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                P2PChatFragmentLifeCycle_Friend.class
        );
    }
}
