package com.nd.android.coresdk.message.parser.impl.text;

import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.messageCodec.ChatXmlUtils;

/**
 * Reads "rich/xml" content: the markup is kept as the content and its pictures are read into the
 * body's image list.
 */
public class RichBodyParser extends BaseTextBodyParser<RichMessageBody> {

    public RichBodyParser() {
        super("rich/xml");
    }

    @Override
    public RichMessageBody parseBody(String body) {
        RichMessageBody richBody = super.parseBody(body);
        if (richBody != null) {
            ChatXmlUtils.fromXml(body, richBody);
        }
        return richBody;
    }
}
