/*
 * Builds ChatItemView_Smiley for "smiley/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Smiley;

public class SmileyMessageViewCreator extends AbstractMessageViewCreator {

    public SmileyMessageViewCreator() {
        super("smiley/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Smiley(context, isSend);
    }
}
