package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.LinkMessageBody;

/**
 * Reads "link/xml" content into a LinkMessageBody.
 */
public class LinkBodyParser extends BaseXmlBodyParser<LinkMessageBody> {

    public LinkBodyParser() {
        super("link/xml");
    }
}
