/*
 * Builds ChatItemView_Text for "text/plain" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;

public class TextMessageViewCreator extends AbstractMessageViewCreator {

    public TextMessageViewCreator() {
        super("text/plain");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Text(context, isSend);
    }
}
