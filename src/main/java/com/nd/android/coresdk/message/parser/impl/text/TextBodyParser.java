package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;

/**
 * Reads "text/plain" content into a TextMessageBody that keeps it as it is.
 */
public class TextBodyParser extends BaseTextBodyParser<TextMessageBody> {

    public TextBodyParser() {
        super("text/plain");
    }
}
