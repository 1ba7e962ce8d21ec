/*
 * Creates the content View for one kind of message, told whether the message was sent or received.
 * It also reports which messages and which content type it supports.
 */
package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 具体的消息内容生成器
 */
public interface IMessageViewCreator {

    /**
     * 创建具体消息内容的View
     *
     * @param context
     * @param isSendOrReceive true:发送的信息 false:接收的信息
     * @return
     */
    View createView(Context context, boolean isSendOrReceive);

    boolean isSupportMessage(ISDPMessage sdpMsg);

    String getSupportContentType();
}
