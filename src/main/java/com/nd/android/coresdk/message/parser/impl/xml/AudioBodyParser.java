package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;

/**
 * Reads "audio/xml" content into a AudioBody.
 */
public class AudioBodyParser extends BaseXmlBodyParser<AudioBody> {

    public AudioBodyParser() {
        super("audio/xml");
    }
}
