package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.messageCodec.ChatXmlUtils;

/**
 * A body whose content is XML, read and written through its XmlSerializable annotations. The
 * content of a received body is the XML as it came; a new body encodes its fields.
 */
public abstract class BaseXmlBody extends BaseBody {
    private static final long serialVersionUID = 1L;

    @Override
    public String encode() {
        return ChatXmlUtils.toXml(this);
    }

    /**
     * Fills the body from xml and keeps xml as its content; false when it is not readable XML.
     */
    public boolean decode(String xml) {
        mContent = xml;
        return ChatXmlUtils.fromXml(xml, this);
    }
}
