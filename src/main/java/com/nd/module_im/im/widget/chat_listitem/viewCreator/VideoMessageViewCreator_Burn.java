/*
 * Implements the view-creator interface directly for burn-after-reading video. It reports
 * "video-burnAfterRead/xml" as its content type, accepts a message only when message.isBurn() is
 * true whatever its content type, and passes its boolean straight to the burn video view.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.burn_item.ChatItemViewBurn_Video;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class VideoMessageViewCreator_Burn implements IMessageViewCreator {

    @Override
    public View createView(Context context, boolean isFromMySelf) {
        return new ChatItemViewBurn_Video(context, isFromMySelf);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage message) {
        if (message.isBurn())
            return true;
        return false;
    }

    @Override
    public String getSupportContentType() {
        return "video-burnAfterRead/xml";
    }
}
