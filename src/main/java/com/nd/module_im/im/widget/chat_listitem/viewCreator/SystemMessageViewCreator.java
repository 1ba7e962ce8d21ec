/*
 * Builds ChatListItemView_System_P2P for "ntf/json" messages, one view for both sides since isSend
 * is ignored.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.ChatListItemView_System_P2P;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SystemMessageViewCreator implements IMessageViewCreator {
    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatListItemView_System_P2P(context);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        // Accepts the message only when MessageUtils classes it as belonging to a system
        // conversation.
        return MessageUtils.isSystemConversation(isdpMessage);
    }

    @Override
    public String getSupportContentType() {
        return "ntf/json";
    }
}
