/*
 * Builds ChatItemView_EffectText for "text/plain" messages that carry a text-effect header.
 * Matching depends on the Blink header rather than on the content type alone.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_EffectText;
import com.nd.texteffect.bean.EffectType;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

public class TextMessageViewCreator_Effect implements IMessageViewCreator {
    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_EffectText(context, isSend);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        MessageHeader_Blink header = isdpMessage.getHeader(MessageHeader_Blink.class);
        // A missing header, an invalid header, or a code equal to EffectType.NORMAL each return
        // false, so plain text without an effect is not matched.
        return header != null && header.isValid() && header.getCode() != EffectType.NORMAL.getValue();
    }

    @Override
    public String getSupportContentType() {
        return "text/plain";
    }

}
