package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.ModuleEventMessageBody;

/**
 * Reads "event/json" content into a ModuleEventMessageBody that keeps it as it is.
 */
public class ModuleEventBodyParser extends BaseTextBodyParser<ModuleEventMessageBody> {

    public ModuleEventBodyParser() {
        super("event/json");
    }
}
