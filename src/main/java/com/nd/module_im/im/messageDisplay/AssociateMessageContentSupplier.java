/*
 * Conversation-list text for "associate/xml" messages. It inserts the message's title into the
 * im_chat_associate_msgs_title format string.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 关联消息的内容提供者
 */
public class AssociateMessageContentSupplier extends BaseMessageContentSupplier {

    /**
     * 获取内容
     *
     * @param context 上下文
     * @param msg     获取的消息
     * @return 消息内容
     */
    @Override
    protected String getContent(Context context, ISDPMessage msg) {
        // Unlike the other suppliers, there is no null or type check here. The message must be an
        // IAssociateMessage, or the cast throws.
        IAssociateMessage associate = (IAssociateMessage) msg;
        String title = associate.getTitle();
        return context.getString(R.string.im_chat_associate_msgs_title, title);
    }

    @Override
    public String getContentType() {
        return "associate/xml";
    }
}
