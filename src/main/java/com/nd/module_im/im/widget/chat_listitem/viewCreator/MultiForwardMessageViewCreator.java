/*
 * Builds ChatItemView_MultiForward for messages of content type "associate/xml", on the side given
 * by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_MultiForward;

public class MultiForwardMessageViewCreator extends AbstractMessageViewCreator {

    public MultiForwardMessageViewCreator() {
        super("associate/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_MultiForward(context, isSend);
    }
}
