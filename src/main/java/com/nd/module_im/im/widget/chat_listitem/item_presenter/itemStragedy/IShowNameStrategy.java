package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息项是否显示发送者名字
 */
public interface IShowNameStrategy {
    /**
     * 消息项是否显示发送者名字
     */
    boolean isShowName(ISDPMessage msg);
}
