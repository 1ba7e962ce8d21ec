package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;

/**
 * Reads "directory/xml" content into a DirectoryMessageBody.
 */
public class DirectoryBodyParser extends BaseXmlBodyParser<DirectoryMessageBody> {

    public DirectoryBodyParser() {
        super("directory/xml");
    }
}
