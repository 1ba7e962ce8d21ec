/*
 * Holds one entry of an article message: a title, a subtitle, a summary, a link and an optional
 * image. The xml annotations map each field to an element or attribute of an "item" node.
 * ArticleMessageBody keeps a list of these.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

import java.io.Serializable;

@XmlSerializable(root = "item")
public class ArticleItem implements Serializable {
    static final String ITEM = "item";
    private static final String SUBTITLE = "subtitle";
    private static final String SUMMARY = "summary";
    private static final String TITLE = "title";
    private static final String HREF = "data-href";
    private static final String IMG = "img";

    /**
     * The image sits in a nested "img" element. It can only be read through getImg, because the
     * field is private.
     */
    @XmlObject(tag=IMG)
    private ImageBody mImageBody;

    @XmlAttribute(tag=TITLE)
    public String title;

    @XmlAttribute(tag=SUBTITLE)
    public String subTitle;

    @XmlAttribute(tag=SUMMARY)
    public String summary;

    /**
     * The link is read from the "data-href" attribute and is marked for URL encoding. The other
     * text fields are mapped by tag.
     */
    @XmlAttribute(isUrlEncode=true,name = HREF)
    public String href;

    public ImageBody getImg(){
        return mImageBody;
    }
}
