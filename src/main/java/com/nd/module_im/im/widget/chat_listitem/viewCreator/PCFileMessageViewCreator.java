/*
 * Builds ChatItemView_PCFile for "stream/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_PCFile;

public class PCFileMessageViewCreator extends AbstractMessageViewCreator {

    public PCFileMessageViewCreator() {
        super("stream/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_PCFile(context, isSend);
    }
}
