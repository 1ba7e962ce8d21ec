package com.torsavio.chatroom.impl.im.fragment;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天界面所在的宿主页面要实现的回调：聊天室出错、发出消息、收到消息。
 */
public interface ChatUIInterface {

    void onChatError();

    void onMessageSend(ISDPMessage message);

    void onMessageReceived(ISDPMessage message);
}
