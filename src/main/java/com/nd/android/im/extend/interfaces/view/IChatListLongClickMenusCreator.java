/*
 * Builds the list of long-press menu entries for one message, given an Android Context.
 */
package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 创建聊天列表的长按菜单项
 */
public interface IChatListLongClickMenusCreator {

    List<IChatListLongClickMenu> createMenus(Context context, ISDPMessage msg);
}
