package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;

/**
 * Reads "ntf/json" content into a SystemMessageBody that keeps it as it is.
 */
public class SystemBodyParser extends BaseTextBodyParser<SystemMessageBody> {

    public SystemBodyParser() {
        super("ntf/json");
    }
}
