/*
 * Builds ChatItemView_Rich for "rich/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Rich;

/**
 * rich消息的view创建类
 *
 */
public class RichMessageViewCreator extends AbstractMessageViewCreator {

    public RichMessageViewCreator() {
        super("rich/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Rich(context, isSend);
    }
}
