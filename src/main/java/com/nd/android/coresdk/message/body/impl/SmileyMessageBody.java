/*
 * Holds a smiley message as thumb and original elements. Each element has a URL-encoded src and a
 * mime type, and only the thumb carries width and height. The smiley also has a forwardable flag
 * and a summary. newInstance is the checked way to build one, and the summary doubles as the push
 * text.
 */
package com.nd.android.coresdk.message.body.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "smiley")
public class SmileyMessageBody extends BaseXmlBody {
    static final String ROOT = "smiley";
    private static final String THUMB = "thumb";
    private static final String ORIGINAL = "original";
    private static final String NAME_SRC = "src";
    private static final String NAME_MIME = "mime";
    private static final String NAME_WIDTH = "width";
    private static final String NAME_HEIGHT = "height";
    private static final String SUMMARY = "summary";
    private static final String FORWARDABLE = "forwardable";

    @XmlAttribute(name = NAME_SRC, tag = THUMB, isUrlEncode = true)
    private String mThumbSrc;

    @XmlAttribute(name = NAME_SRC, tag = ORIGINAL, isUrlEncode = true)
    private String mOriginalSrc;

    @XmlAttribute(name = NAME_MIME, tag = THUMB)
    private String mThumbMime;

    @XmlAttribute(name = NAME_MIME, tag = ORIGINAL)
    private String mOriginalMime;

    @XmlAttribute(name = NAME_WIDTH, tag = THUMB)
    private int mThumbWidth;

    @XmlAttribute(name = NAME_HEIGHT, tag = THUMB)
    private int mThumbHeight;

    /**
     * Defaults to false when the attribute is absent.
     */
    @XmlAttribute(name = FORWARDABLE)
    private boolean mForwardable = false;

    @XmlAttribute(name = SUMMARY)
    private String mSummary;

    public SmileyMessageBody() {
        mContentType = "smiley/xml";
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    /**
     * Checks run in a fixed order: both srcs first, then both mime types, then the size. The
     * summary is not checked and may be null.
     */
    public static SmileyMessageBody newInstance(String thumbSrc,
                                                String originalSrc,
                                                String thumbMime,
                                                String originalMime,
                                                String summary,
                                                int width,
                                                int height,
                                                boolean forwardable)
            throws IMCoreException {
        // Either src being empty or null fails here, before the mime types are looked at.
        if (TextUtils.isEmpty(thumbSrc)
                || TextUtils.isEmpty(originalSrc)) {
            throw new IMCoreException("smiley thumbSrc or originalSrc can't be null");
        } else if (TextUtils.isEmpty(thumbMime)
                || TextUtils.isEmpty(originalMime)) {
            throw new IMCoreException("smiley thumbMime or originalMime can't be null");
        } else if (width < 1 || height < 1) {
            throw new IMCoreException("smiley width or height can't be 0 or less ");
        } else {
            SmileyMessageBody smileyMessageBody = new SmileyMessageBody();
            smileyMessageBody.mThumbWidth = width;
            smileyMessageBody.mThumbHeight = height;
            smileyMessageBody.mForwardable = forwardable;
            smileyMessageBody.mThumbSrc = thumbSrc;
            smileyMessageBody.mOriginalSrc = originalSrc;
            smileyMessageBody.mThumbMime = thumbMime;
            smileyMessageBody.mOriginalMime = originalMime;
            smileyMessageBody.mSummary = summary;
            return smileyMessageBody;
        }
    }

    public String getThumbSrc() {
        return mThumbSrc;
    }

    public String getOriginalSrc() {
        return mOriginalSrc;
    }

    public String getThumbMime() {
        return mThumbMime;
    }

    public String getOriginalMime() {
        return mOriginalMime;
    }

    public int getThumbWidth() {
        return mThumbWidth;
    }

    public int getThumbHeight() {
        return mThumbHeight;
    }

    public boolean isForwardable() {
        return mForwardable;
    }

    public String getSummary(){
        return mSummary;
    }

	/**
	 * Uses the summary as the push text, so it is null when no summary was given.
	 */
	@Override
	public String getPushContent(String... strings) {
		return getSummary();
	}

}
