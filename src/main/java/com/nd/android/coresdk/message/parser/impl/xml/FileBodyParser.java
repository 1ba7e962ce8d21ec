package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;

/**
 * Reads "file/xml" content into a FileBody.
 */
public class FileBodyParser extends BaseXmlBodyParser<FileBody> {

    public FileBodyParser() {
        super("file/xml");
    }
}
