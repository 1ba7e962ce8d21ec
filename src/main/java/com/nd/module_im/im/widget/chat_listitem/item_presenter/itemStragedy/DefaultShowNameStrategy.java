/*
 * Name strategy that never shows the sender's name, whatever the message.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DefaultShowNameStrategy implements IShowNameStrategy {
    @Override
    public boolean isShowName(ISDPMessage msg) {
        return false;
    }
}
