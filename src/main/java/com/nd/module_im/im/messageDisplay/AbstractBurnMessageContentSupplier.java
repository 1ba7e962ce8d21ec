/*
 * Shared content for burn-after-reading messages. Messages sent by the current user get a plain
 * sent string. Received messages get a receive string that is turned into styled text using the
 * chatlist_shake_color resource. A null message yields null. Subclasses supply only the content
 * type.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚消息
 */
public abstract class AbstractBurnMessageContentSupplier extends BaseMessageContentSupplier {

    /**
     * 获取内容
     *
     * @param context 上下文
     * @param msg     获取的消息
     * @return 消息内容
     */
    @Override
    protected CharSequence getContent(Context context, ISDPMessage msg) {
        CharSequence content = null;
        if (msg != null) {
            if (msg.isFromSelf()) {
                //自己发的消息
                content = context.getString(R.string.im_chat_conversation_burn_send);
            } else {
                //别人发的消息，需要设置颜色
                content = context.getString(R.string.im_chat_conversation_burn_receive);
                // The cast holds because getString returns a String. The full length and the color
                // resource are passed to IMStringUtils to build the spanned text.
                content = IMStringUtils.getSpannedContent(context, (String) content, content.length(),
                        R.color.chatlist_shake_color, 0);
            }
        }
        return content;
    }
}
