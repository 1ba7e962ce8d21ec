package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;

/**
 * Reads "smiley/xml" content into a SmileyMessageBody.
 */
public class SmileyBodyParser extends BaseXmlBodyParser<SmileyMessageBody> {

    public SmileyBodyParser() {
        super("smiley/xml");
    }
}
