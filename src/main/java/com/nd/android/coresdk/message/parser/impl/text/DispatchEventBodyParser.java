package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;

/**
 * Reads "event" content into a DispatchMessageBody that keeps it as it is.
 */
public class DispatchEventBodyParser extends BaseTextBodyParser<DispatchMessageBody> {

    public DispatchEventBodyParser() {
        super("event");
    }
}
