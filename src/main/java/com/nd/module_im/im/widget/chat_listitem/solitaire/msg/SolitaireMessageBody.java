/*
 * Message body for solitaire messages that fixes mContentType to "solitaire/json", the type string
 * the parser, sender and supplier share.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.msg;

import com.nd.android.coresdk.message.body.impl.BaseBody;

public class SolitaireMessageBody extends BaseBody {
    public SolitaireMessageBody() {
        super();
        mContentType = "solitaire/json";
    }


    @Override
    public String getContent() {
        return super.getContent();
    }
}
