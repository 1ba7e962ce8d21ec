/*
 * Pairs the "video/xml" content type, passed to the parent constructor, with a video row view, and
 * forwards the isBurn flag to that view.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;

public class VideoMessageViewCreator extends AbstractMessageViewCreator {
    public VideoMessageViewCreator() {
        super("video/xml");
    }


    @Override
    public View createView(Context context, boolean isBurn) {
        return new ChatItemView_Video(context,isBurn);
    }


}
