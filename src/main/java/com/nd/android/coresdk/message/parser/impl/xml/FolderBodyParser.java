package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FolderBody;

/**
 * Reads "folder/xml" content into a FolderBody.
 */
public class FolderBodyParser extends BaseXmlBodyParser<FolderBody> {

    public FolderBodyParser() {
        super("folder/xml");
    }
}
