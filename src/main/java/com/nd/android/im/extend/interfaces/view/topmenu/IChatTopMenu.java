/*
 * Describes one chat header menu entry: a sort key, a name resolved with a Context, an icon
 * resource, and a click handler that receives the current conversation.
 */
package com.nd.android.im.extend.interfaces.view.topmenu;

import android.content.Context;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface IChatTopMenu {
    /**
     * 按照首字母排序
     * @return
     */
    String getSortName();

    /**
     * 获取菜单名字
     *
     * @return
     */
    String getName(Context context);

    /**
     * 获取菜单图标
     *
     * @return
     */
    int getICon();

    /**
     * 点击事件回调函数
     */
    void onClick(Context context, IConversation conversation);
}
