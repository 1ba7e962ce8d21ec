/*
 * Lists the copy action classes for the service loader: provide returns the conversation copy
 * action and the conversation-extension copy action as a fixed two-element list.
 */
package com.nd.android.coresdk.common.orm.repair.repairAction;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.conversation.conversationExt.CopyConversationExtAction;

public final class Provider_ICopyAction implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                CopyConversationAction.class,
                CopyConversationExtAction.class
        });
    }
}
