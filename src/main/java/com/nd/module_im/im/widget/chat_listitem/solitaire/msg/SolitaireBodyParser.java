/*
 * Binds BaseTextBodyParser to the "solitaire/json" content type, typed to SolitaireMessageBody.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.msg;

import com.nd.android.coresdk.message.parser.impl.text.BaseTextBodyParser;

public class SolitaireBodyParser extends BaseTextBodyParser<SolitaireMessageBody> {
    public SolitaireBodyParser() {
        super("solitaire/json");
    }
}
