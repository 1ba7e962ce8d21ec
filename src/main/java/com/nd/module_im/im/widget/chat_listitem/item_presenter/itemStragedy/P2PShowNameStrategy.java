/*
 * Name strategy for one-to-one chats: the name is shown only when the message has a non-empty
 * multi_forward_show_name extra.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class P2PShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage msg) {
        return !TextUtils.isEmpty(msg.getExtraValue("multi_forward_show_name"));
    }
}
