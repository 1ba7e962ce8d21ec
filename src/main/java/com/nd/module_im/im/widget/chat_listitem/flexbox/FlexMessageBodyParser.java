/*
 * Parses "flexbox/json" bodies into FlexMessageBody using the base text body parser's content-type
 * handling.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import com.nd.android.coresdk.message.parser.impl.text.BaseTextBodyParser;

public class FlexMessageBodyParser extends BaseTextBodyParser<FlexMessageBody> {
    public FlexMessageBodyParser() {
        super("flexbox/json");
    }
}
