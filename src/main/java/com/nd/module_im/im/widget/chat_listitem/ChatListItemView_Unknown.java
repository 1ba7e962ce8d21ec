/*
 * Shows a fixed unknown-message text for any message, reusing the tip row layout. setData skips
 * the content request and the time view and binds only the divider.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 会话未知消息View
 */
public class ChatListItemView_Unknown extends ChatListItemView_Tip {

    public ChatListItemView_Unknown(Context context) {
        super(context);
    }

    @Override
    public void setData(final ISDPMessage entity) {
        mMessage = entity;
        tvTitle.setText(R.string.im_chat_unknown_message);
        mMessageTimeDivider.setData(mMessage);
    }

}
