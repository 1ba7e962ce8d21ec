package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.TelMessageBody;

/**
 * Reads "tel/json" content into a TelMessageBody that keeps it as it is.
 */
public class TelBodyParser extends BaseTextBodyParser<TelMessageBody> {

    public TelBodyParser() {
        super("tel/json");
    }
}
