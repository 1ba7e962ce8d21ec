/*
 * Name strategy that always shows the sender's name, whatever the message.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ForceShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage msg) {
        return true;
    }
}
