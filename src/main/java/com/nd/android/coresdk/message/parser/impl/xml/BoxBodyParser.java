package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.BoxMessageBody;

/**
 * Reads "box/xml" content into a BoxMessageBody.
 */
public class BoxBodyParser extends BaseXmlBodyParser<BoxMessageBody> {

    public BoxBodyParser() {
        super("box/xml");
    }
}
