package com.nd.module_im.viewInterface.chat.topMenu;

import android.content.Context;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 聊天界面顶部菜单项；onClick收到菜单所在的会话
 */
public interface IChatTopMenu {
    /**
     * 按照首字母排序
     */
    String getSortName();

    /**
     * 获取菜单名字
     */
    String getName(Context context);

    /**
     * 获取菜单图标
     */
    int getICon();

    /**
     * 点击事件回调函数
     */
    void onClick(Context context, IConversation conversation);
}
