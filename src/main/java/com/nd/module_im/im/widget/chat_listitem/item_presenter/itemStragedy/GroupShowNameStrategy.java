/*
 * Name strategy for groups: the sender's name is shown only on messages from others.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class GroupShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage msg) {
        return !msg.isFromSelf();
    }
}
