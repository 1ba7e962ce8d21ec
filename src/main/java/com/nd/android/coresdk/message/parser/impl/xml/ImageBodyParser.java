package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;

/**
 * Reads "img/xml" content into a ImageBody.
 */
public class ImageBodyParser extends BaseXmlBodyParser<ImageBody> {

    public ImageBodyParser() {
        super("img/xml");
    }
}
