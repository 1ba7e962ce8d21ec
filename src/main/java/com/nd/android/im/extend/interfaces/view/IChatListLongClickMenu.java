package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天列表的长按菜单项
 */
public interface IChatListLongClickMenu {

    /**
     * 菜单显示的文字
     */
    String getLabel(Context context);

    /**
     * 菜单显示的图标
     */
    int getIConResId();

    /**
     * 点击菜单
     *
     * @param message 长按的消息
     */
    void onClick(Context context, ISDPMessage message);
}
