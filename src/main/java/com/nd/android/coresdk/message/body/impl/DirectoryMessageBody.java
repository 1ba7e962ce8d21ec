/*
 * Holds a "directory" message with a dentry id (from the "src" attribute), a name and a url. The
 * body is counted, and its push text is a localizable placeholder.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "directory")
public class DirectoryMessageBody extends BaseXmlBody {
    static final String ROOT = "directory";
    private final String SRC = "src";
    private final String NAME = "name";
    private final String URL = "url";
    /**
     * The "src" attribute is stored as the dentry id.
     */
    @XmlAttribute(name = SRC)
    private String mDentryId;

    @XmlAttribute(name = NAME)
    private String mName;

    @XmlAttribute(name = URL)
    private String mUrl;




    /**
     * Sets the content type that identifies this body as a directory.
     */
    public DirectoryMessageBody() {
        mContentType = "directory/xml";
    }

    public String getDentryId() {
        return mDentryId;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    @Override
	public String getPushContent(String... strings) {
		return "[localizable:directory/xml ]";
	}

}
