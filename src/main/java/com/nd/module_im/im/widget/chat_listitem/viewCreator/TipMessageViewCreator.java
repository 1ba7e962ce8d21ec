/*
 * Supplies the chat list row view for the "ntf/json" content type, which it passes to the parent
 * constructor; createView never reads isBurn.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatListItemView_Tip;

public class TipMessageViewCreator extends AbstractMessageViewCreator {
    public TipMessageViewCreator() {
        super("ntf/json");
    }

    @Override
    public View createView(Context context, boolean isBurn) {
        return new ChatListItemView_Tip(context);
    }
}
