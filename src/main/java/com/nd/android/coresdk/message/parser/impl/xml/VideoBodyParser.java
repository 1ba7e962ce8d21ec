package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.VideoMessageBody;

/**
 * Reads "video/xml" content into a VideoMessageBody.
 */
public class VideoBodyParser extends BaseXmlBodyParser<VideoMessageBody> {

    public VideoBodyParser() {
        super("video/xml");
    }
}
