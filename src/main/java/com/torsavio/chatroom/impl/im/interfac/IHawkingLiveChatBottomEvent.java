package com.torsavio.chatroom.impl.im.interfac;

import android.text.Editable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天底部输入栏的事件：点了发送，调试模式下直接发一条消息。
 */
public interface IHawkingLiveChatBottomEvent {

    void onSendClick(Editable editable);

    void debugSendMessage(ISDPMessage message);
}
