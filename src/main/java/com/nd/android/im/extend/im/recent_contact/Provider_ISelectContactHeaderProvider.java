/*
 * Lists the friend and group select-contact header provider classes for the service loader.
 */
package com.nd.android.im.extend.im.recent_contact;

import com.nd.im.friend.ui.presenter.impl.FriendSelectContactHeaderProvider;
import com.nd.module_im.group.impl.provider.GroupSelectContactHeaderProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ISelectContactHeaderProvider implements IServiceProvider {

    public Provider_ISelectContactHeaderProvider(){

    }

    /**
     * The friend provider comes first, then the group provider; Arrays.asList makes the list
     * fixed-size, so callers can't add or remove entries.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                FriendSelectContactHeaderProvider.class,
                GroupSelectContactHeaderProvider.class
        );
    }
}
