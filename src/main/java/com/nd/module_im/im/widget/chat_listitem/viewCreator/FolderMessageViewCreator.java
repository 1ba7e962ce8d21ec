/*
 * Maps "folder/xml" messages to the same ChatItemView_File view used for file messages.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_File;

public class FolderMessageViewCreator extends AbstractMessageViewCreator {

    public FolderMessageViewCreator() {
        super("folder/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_File(context, isSend);
    }
}
