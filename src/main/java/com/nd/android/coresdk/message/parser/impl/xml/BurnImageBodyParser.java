package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;

/**
 * Reads "img-burnAfterRead/xml" content into a ImageBody.
 */
public class BurnImageBodyParser extends BaseXmlBodyParser<ImageBody> {

    public BurnImageBodyParser() {
        super("img-burnAfterRead/xml");
    }
}
