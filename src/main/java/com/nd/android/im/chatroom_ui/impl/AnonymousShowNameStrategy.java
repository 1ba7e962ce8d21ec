/*
 * Shows the sender name on every message except those sent by the current user.
 */
package com.nd.android.im.chatroom_ui.impl;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IShowNameStrategy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class AnonymousShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage iMessage) {
        return !iMessage.isFromSelf();
    }
}
