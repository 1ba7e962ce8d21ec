/*
 * Conversation-list text for "article/xml" messages. IArticleMessage instances give their display
 * text, other messages fall back to their raw message, and null gives null.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 图文混排消息的内容提供者
 */
public class ArticleMessageContentSupplier extends BaseMessageContentSupplier {

    /**
     * 获取内容
     *
     * @param context 上下文
     * @param msg     获取的消息
     * @return 消息内容
     */
    @Override
    protected String getContent(Context context, ISDPMessage msg) {
        if (msg == null) {
            return null;
        }
        if (msg instanceof IArticleMessage) {
            return ((IArticleMessage) msg).getDisplayText();
        }
        // Reached when the supplier is handed a message of another type. The raw payload is shown
        // rather than nothing.
        return msg.getRawMessage();
    }

    @Override
    public String getContentType() {
        return "article/xml";
    }
}
