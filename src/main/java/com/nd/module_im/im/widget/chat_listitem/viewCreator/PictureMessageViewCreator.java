/*
 * Builds ChatItemView_Picture for "img/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Picture;

public class PictureMessageViewCreator extends AbstractMessageViewCreator {

    public PictureMessageViewCreator() {
        super("img/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Picture(context, isSend);
    }
}
