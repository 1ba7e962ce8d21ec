/*
 * Builds ChatItemView_Box for "box/xml", choosing the layout by side.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Box;

public class BoxMessageViewCreator extends AbstractMessageViewCreator {

    public BoxMessageViewCreator() {
        super("box/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        // The receive layout is the default, and isSend swaps in the send layout.
        int layoutId = R.layout.im_chat_list_item_box_receive;
        if (isSend) {
            layoutId =R.layout.im_chat_list_item_box_send;
        }
        return new ChatItemView_Box(context, layoutId, isSend);
    }
}
