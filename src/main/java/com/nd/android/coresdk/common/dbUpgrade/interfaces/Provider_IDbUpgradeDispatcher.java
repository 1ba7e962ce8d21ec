/*
 * Hands the service loader a fixed list of three implementation classes, in the order written;
 * Arrays.asList makes the list fixed-size, so callers cannot add or remove entries.
 */
package com.nd.android.coresdk.common.dbUpgrade.interfaces;

import com.nd.android.coresdk.common.dbUpgrade.impl.DefaultDbUpgradeDispatcher;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.DbUpgradeListener;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatDbUpgradeListener;

public final class Provider_IDbUpgradeDispatcher implements IServiceProvider {
    public Provider_IDbUpgradeDispatcher() {
    }

    public Collection<Class> provide() {
        return Arrays.asList(DefaultDbUpgradeDispatcher.class, GroupChatDbUpgradeListener.class, DbUpgradeListener.class);
    }
}
