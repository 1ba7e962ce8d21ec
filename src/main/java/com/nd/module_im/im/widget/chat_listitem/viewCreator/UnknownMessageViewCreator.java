/*
 * Supplies the chat list row view registered under "unknown"; every createView call builds a new
 * ChatListItemView_Unknown and ignores the isBurn flag.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatListItemView_Unknown;

public class UnknownMessageViewCreator extends AbstractMessageViewCreator {
    public UnknownMessageViewCreator() {
        super("unknown");
    }

    @Override
    public View createView(Context context, boolean isBurn) {
        return new ChatListItemView_Unknown(context);
    }
}
