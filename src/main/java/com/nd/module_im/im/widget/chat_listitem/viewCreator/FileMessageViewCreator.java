/*
 * Builds ChatItemView_File for "file/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_File;

public class FileMessageViewCreator extends AbstractMessageViewCreator {

    public FileMessageViewCreator() {
        super("file/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_File(context, isSend);
    }
}
