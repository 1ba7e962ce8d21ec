/*
 * Builds ChatItemView_Directory for "directory/xml" messages, on the side given by isSend.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Directory;

public class DirectoryMessageViewCreator extends AbstractMessageViewCreator {

    public DirectoryMessageViewCreator() {
        super("directory/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatItemView_Directory(context, isSend);
    }
}
