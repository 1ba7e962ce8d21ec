package com.nd.sdp.im.message_ext.rich_tip;

import android.content.Context;
import android.text.Html;

import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 富文本提示的文字内容（会话列表、通知、合并转发）：提示 html 去掉标记后的文字
 */
public class RichTipMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        if (message == null || message.getRawMessage() == null) {
            return null;
        }
        return Html.fromHtml(message.getRawMessage()).toString().trim();
    }

    @Override
    public String getContentType() {
        return RichTipBodyParser.CONTENT_TYPE;
    }
}
