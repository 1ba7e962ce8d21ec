package com.nd.sdp.im.message_ext.rich_tip;

import com.nd.android.coresdk.message.parser.impl.text.BaseTextBodyParser;

/**
 * 解析"rich-tip/xml"类型的消息体，内容原样保留
 */
public class RichTipBodyParser extends BaseTextBodyParser<RichTipMessageBody> {
    public static final String CONTENT_TYPE = "rich-tip/xml";

    public RichTipBodyParser() {
        super(CONTENT_TYPE);
    }
}
