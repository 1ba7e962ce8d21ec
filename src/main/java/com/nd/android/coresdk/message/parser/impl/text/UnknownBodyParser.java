package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.UnknownMessageBody;

/**
 * Reads "unknown" content into a UnknownMessageBody that keeps it as it is.
 */
public class UnknownBodyParser extends BaseTextBodyParser<UnknownMessageBody> {

    public UnknownBodyParser() {
        super("unknown");
    }
}
