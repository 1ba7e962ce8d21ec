/*
 * Registers two long-press menu creator classes with the service loader for the chat list menu
 * interface.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.im.msg_assign.menu.ChatListLongClickMenuCreator;
import com.nd.module_im.im.widget.SplitMenusCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IChatListLongClickMenusCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // A fixed-size list in the order written; adding a creator means adding its class here.
        return Arrays.asList(
                SplitMenusCreator.class,
                ChatListLongClickMenuCreator.class
        );
    }
}
