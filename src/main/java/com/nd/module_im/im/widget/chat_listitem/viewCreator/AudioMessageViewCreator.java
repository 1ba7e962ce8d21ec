/*
 * Builds ChatItemView_Audio for "audio/xml" messages, on the sending or receiving side as isSend
 * says.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;

public class AudioMessageViewCreator extends AbstractMessageViewCreator {

    public AudioMessageViewCreator() {
        super("audio/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Audio(context, isSend);
    }
}
