package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;

/**
 * Reads "audio-burn/xml" content into a AudioBody.
 */
public class BurnAudioBodyParser extends BaseXmlBodyParser<AudioBody> {

    public BurnAudioBodyParser() {
        super("audio-burn/xml");
    }
}
