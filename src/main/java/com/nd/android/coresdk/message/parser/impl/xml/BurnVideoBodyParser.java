package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;

/**
 * Reads "video-burnAfterRead/xml" content into a VideoMessageBody.
 */
public class BurnVideoBodyParser extends BaseXmlBodyParser<VideoMessageBody> {

    public BurnVideoBodyParser() {
        super("video-burnAfterRead/xml");
    }
}
