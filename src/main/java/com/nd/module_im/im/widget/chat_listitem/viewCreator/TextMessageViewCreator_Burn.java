/*
 * Builds the burn-after-read text view for "text-burn/plain". It accepts a message only when the
 * message reports isBurn.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Text;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class TextMessageViewCreator_Burn implements IMessageViewCreator {
    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemViewBurn_Text(context, isSend);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        // A message of this type whose isBurn is false is rejected here.
        return isdpMessage.isBurn();
    }

    @Override
    public String getSupportContentType() {
        return "text-burn/plain";
    }
}
