package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.TextMessageBody;

/**
 * Reads "text-burn/plain" content into a TextMessageBody that keeps it as it is.
 */
public class BurnTextBodyParser extends BaseTextBodyParser<TextMessageBody> {

    public BurnTextBodyParser() {
        super("text-burn/plain");
    }
}
