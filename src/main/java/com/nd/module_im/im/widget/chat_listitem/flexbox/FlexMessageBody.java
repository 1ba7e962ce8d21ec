/*
 * Marks a message body as content type "flexbox/json"; it reports true for shouldBeCounted and
 * returns empty push content.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import com.nd.android.coresdk.message.body.impl.BaseBody;

public class FlexMessageBody extends BaseBody {
    public FlexMessageBody() {
        mContentType = "flexbox/json";
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    @Override
    public String getPushContent(String... strings) {
        return "";
    }
}
