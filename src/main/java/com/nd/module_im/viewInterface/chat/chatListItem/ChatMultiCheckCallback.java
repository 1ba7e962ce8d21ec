package com.nd.module_im.viewInterface.chat.chatListItem;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天消息多选的回调：消息项勾选/取消勾选，以及从长按菜单打开多选
 */
public interface ChatMultiCheckCallback {
    void check(ISDPMessage message);

    void unCheck(ISDPMessage message);

    /**
     * 打开多选模式
     */
    void openMultiCheck();
}
