/*
 * Builds ChatItemView_Link for "link/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Link;

public class LinkMessageViewCreator extends AbstractMessageViewCreator {

    public LinkMessageViewCreator() {
        super("link/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Link(context, isSend);
    }
}
