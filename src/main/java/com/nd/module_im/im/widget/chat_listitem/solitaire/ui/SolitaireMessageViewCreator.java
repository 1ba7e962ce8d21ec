/*
 * Registers ChatItemView_SolitaireText for content type "solitaire/json", built for either side
 * from isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.ui;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SolitaireMessageViewCreator implements IMessageViewCreator {
    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_SolitaireText(context, isSend);
    }

    @Override
    public boolean isSupportMessage(ISDPMessage isdpMessage) {
        // Accepts every message of that content type without further checks.
        return true;
    }

    @Override
    public String getSupportContentType() {
        return "solitaire/json";
    }
}
