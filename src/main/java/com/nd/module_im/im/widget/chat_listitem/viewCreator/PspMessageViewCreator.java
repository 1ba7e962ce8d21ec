/*
 * Builds ChatListItemView_PspArticle for "article/xml". isSend is ignored, so both sides get the
 * same view.
 */
package com.nd.module_im.im.widget.chat_listitem.viewCreator;

import android.content.Context;
import android.view.View;

import com.nd.module_im.psp.IMRelevant.ChatListItemView_PspArticle;

public class PspMessageViewCreator extends AbstractMessageViewCreator {

    public PspMessageViewCreator() {
        super("article/xml");
    }

    @Override
    public View createView(Context context, boolean isSend) {
        return new ChatListItemView_PspArticle(context);
    }
}
