/*
 * Registers chat item views for "flexbox/json". It accepts every message of that type and builds
 * each view from the receive layout, whatever the flag passed to createView.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class FlexMessageViewCreator implements IMessageViewCreator {

    @Override
    public String getSupportContentType() {
        return "flexbox/json";
    }

    @Override
    public View createView(Context context, boolean b) {
        return new ChatItemView_FlexBox(context, R.layout.im_chat_list_item_flexbox_receive, b);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        return true;
    }
}
