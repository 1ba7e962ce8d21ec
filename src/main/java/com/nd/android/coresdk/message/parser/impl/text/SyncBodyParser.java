package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;

/**
 * Reads "docsync/json" content into a SyncMessageBody that keeps it as it is.
 */
public class SyncBodyParser extends BaseTextBodyParser<SyncMessageBody> {

    public SyncBodyParser() {
        super("docsync/json");
    }
}
