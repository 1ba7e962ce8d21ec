/*
 * Contract for one multi-message menu entry: icon and title resources, a priority, and a click
 * handler given the selected messages.
 */
package com.nd.android.im.extend.interfaces.view.multi_msg_menu;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IMultiMsgMenu {
    int getIconResId();
    int getTitleResId();
    void click(Context context, List<ISDPMessage> sdpMessageList, IMultiMsgOperator multiMsgOperator);
    int getPriority();
}
