package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;

/**
 * Reads "associate/xml" content into a AssociateMessageBody.
 */
public class AssociateBodyParser extends BaseXmlBodyParser<AssociateMessageBody> {

    public AssociateBodyParser() {
        super("associate/xml");
    }
}
