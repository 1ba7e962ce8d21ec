/*
 * Body parser registered for the "event/xml" content type. parseBody returns null for every input,
 * so no body object is produced.
 */
package com.nd.module_im.psp.IMRelevant;

import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;

public class PspEventBodyParser implements IBodyParser<PspEventMessageBody> {
    @Override
    public String getContentType() {
        return "event/xml";
    }

    @Override
    public PspEventMessageBody parseBody(String s) {
        return null;
    }
}
