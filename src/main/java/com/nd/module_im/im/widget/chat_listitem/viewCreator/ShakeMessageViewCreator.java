/*
 * Builds ChatItemView_Shake for messages of content type "ctl/json", on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Shake;

public class ShakeMessageViewCreator extends AbstractMessageViewCreator {

    public ShakeMessageViewCreator() {
        super("ctl/json");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Shake(context, isSend);
    }
}
