/*
 * Builds the burn-after-read picture view for "img-burnAfterRead/xml". It accepts a message only
 * when the message reports isBurn.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Picture;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PictureMessageViewCreator_Burn implements IMessageViewCreator {
    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemViewBurn_Picture(context, isSend);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        // A message of this type whose isBurn is false is rejected here.
        return isdpMessage.isBurn();
    }

    @Override
    public String getSupportContentType() {
            return "img-burnAfterRead/xml";
    }
}
