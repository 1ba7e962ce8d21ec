package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.view.View;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The content of a chat list item that sits in the IM's common item container (avatar, name, bubble).
 */
public interface ISubView {

    /**
     * @param isSend whether the item is a message the user sent
     */
    View createView(Context context, boolean isSend);

    void onBindData(ISDPMessage message);

    /**
     * @return the listener for clicks on the whole item, or null
     */
    View.OnClickListener getClickListener();

    List<IChatListLongClickMenu> getSupportLongClickMenu();

    void onRecycle();
}
