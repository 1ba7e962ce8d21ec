/*
 * Holds a "box" message whose fields come from the data-* and style attributes of a box root
 * element. The fields cover a summary, a link, a forward value, a business value, a need-count
 * flag and replace id/time settings. The raw content is encoded as it is, and the push text is an
 * empty string.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "box")
public class BoxMessageBody extends BaseXmlBody {
    static final String ROOT = "box";
    /**
     * Public style values that callers can compare with getStyle.
     */
    public static final String TABLE_BLOCK = "display:table-block";
    public static final String CELL = "display:table-cell";
    private static final String SUMMARY = "data-summary";
    private static final String HREF = "data-href";
    private static final String STYLE = "style";
    private static final String FORWARD = "data-forward";
    private static final String BUSINESS = "data-biz";
    private static final String NEED_COUNT = "data-needcount";
    private static final String REPLACE_ID = "data-replaceid";
    private static final String REPLACE_TIME = "data-replacetime";

    @XmlAttribute(name = SUMMARY)
    private String mSummary;

    @XmlAttribute(name = HREF, isUrlEncode = true)
    private String mDataHref;

    @XmlAttribute(name = FORWARD)
    private String mDataForward;

    @XmlAttribute(name = STYLE)
    private String mStyle;

    /**
     * Set to true by the constructor. It keeps that value unless parsing supplies data-needcount.
     */
    @XmlAttribute(name = NEED_COUNT)
    private boolean mNeedCount;


    @XmlAttribute(name = BUSINESS)
    private String mBusiness;

    @XmlAttribute(name = REPLACE_ID)
    private String mReplaceId;


    @XmlAttribute(name = REPLACE_TIME)
    private String mReplaceTime;

    /**
     * Sets the box content type and makes counting the default.
     */
    public BoxMessageBody() {
        mContentType = "box/xml";
        mNeedCount = true;
    }

    /**
     * Always true, whatever value mNeedCount has.
     */
    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    /**
     * Sends the raw content string unchanged.
     */
    @Override
    public String encode() {
        return mContent;
    }

    /**
     * True unless the attribute equals "false" in any letter case. A missing (null) attribute
     * therefore gives true.
     */
    public boolean isNeedReplaceTime() {
        return !"FALSE".equalsIgnoreCase(mReplaceTime);
    }

    public String getReplaceId() {
        return mReplaceId;
    }

    public boolean getNeedCount() {
        return mNeedCount;
    }

    /**
     * Gives an empty string instead of null so callers can compare it with the style constants
     * directly.
     */
    public String getStyle() {
        if (mStyle == null) {
            return "";
        } else {
            return mStyle;
        }
    }

    public String getSummary() {
        return mSummary;
    }

    public String getDataHref() {
        return mDataHref;
    }

    public String getDataForward() {
        return mDataForward;
    }

    public String getBusiness() {
        return mBusiness;
    }

    /**
     * Returns an empty string, not null as BaseBody does.
     */
    @Override
    public String getPushContent(String... strings) {
        return "";
    }

}
