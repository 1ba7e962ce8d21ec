/*
 * One chat list row: its View, the message set through setData and read back through getData, and
 * a destroy hook.
 */
package com.nd.android.im.extend.interfaces.view;

import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * IM聊天列表界面的数据对象
 */
public interface IChatListItemView {

    View getView();

    void setData(ISDPMessage msg);

    ISDPMessage getData();

    void destroy();
}
