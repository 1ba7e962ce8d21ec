/*
 * Wraps a sub-view from an ISubViewCreator inside a ChatItemView_Container. The content type is
 * taken from the sub-view creator, so one container class serves any type.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.android.im.extend.interfaces.view.ISubViewCreator;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Container;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ContainerViewCreator implements IMessageViewCreator {

    private final ISubViewCreator mSubViewCreator;

    public ContainerViewCreator(ISubViewCreator subViewCreator) {
        mSubViewCreator = subViewCreator;
    }

    @Override
    public View createView(Context context, boolean isSend) {
        ChatItemView_Container view = new ChatItemView_Container(context, isSend);
        // The sub-view is created with the same context and side as the container, on every
        // createView call.
        view.addSubView(mSubViewCreator.createSubView(context, isSend));
        return view;
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        return true;
    }

    @Override
    public String getSupportContentType() {
        return mSubViewCreator.getContentType();
    }
}
