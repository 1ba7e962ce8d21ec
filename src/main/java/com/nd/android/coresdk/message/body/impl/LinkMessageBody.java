/*
 * Holds a link message: a required url, an optional PC url, a title, a summary, a source, a video
 * flag and an optional image. newInstance checks the url and truncates the text fields. The title
 * falls back to the summary for display, and the push text is a prefix plus the title. Whether an
 * image has an empty dentry id affects auto-resend.
 */
package com.nd.android.coresdk.message.body.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "link")
public class LinkMessageBody extends BaseXmlBody {
    static final String ROOT = "link";
    /**
     * Length limits passed to StringUtils.subString: 300 for the summary, and 100 for both the
     * title and the source.
     */
    private static final int MAX_SUMMARY_LENGTH = 300;
    private static final int MAX_TILTE_LENGTH = 100;
    private static final String HREF = "data-href";
    private static final String PC_HREF = "pc-href";
    private static final String IMG = "img";
    private static final String TITLE = "title";
    private static final String SUMMARY = "summary";

    private static final String FROM = "from";

    private static final String VIDEO = "video";


    /**
     * The urls are attributes of the link root. The text fields below are child elements selected
     * by tag.
     */
    @XmlAttribute(name = HREF)
    private String mUrl;

    @XmlAttribute(name = PC_HREF)
    private String mPcUrl;

    @XmlAttribute(tag = TITLE)
    private String mTitle;

    @XmlAttribute(tag = SUMMARY)
    private String mSummary;

    @XmlAttribute(tag = FROM)
    private String mFrom;

    @XmlAttribute(tag = VIDEO)
    private String mVideo;

    @XmlObject(tag = IMG)
    private ImageBody mImageBody;


    public LinkMessageBody() {
        mContentType = "link/xml";
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public ImageBody getImageBody() {
        return mImageBody;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getFrom() {
        return mFrom;
    }

    /*******************
     * begin private
     ******************/

    private ImageBody getUploadFile() {
        // Returns the image only when its dentry id is empty. Otherwise, or when there is no
        // image, it returns null.
        if (mImageBody != null && TextUtils.isEmpty(mImageBody.getDentryId())) {
            return mImageBody;
        }
        return null;
    }

    /*******************
     * end private
     ******************/

    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    /**
     * Uses the title first, then the summary, and returns an empty string when both are empty. The
     * result is never null.
     */
    public String getDisplayText() {
        if (!TextUtils.isEmpty(getTitle())) {
            return getTitle();
        } else if (!TextUtils.isEmpty(getSummary())) {
            return getSummary();
        } else {
            return "";
        }
    }

    public String getPcUrl() {
        return mPcUrl;
    }

    public String getVideo() {
        return mVideo;
    }

    /**
     * Passes "false" as the video value.
     */
    public static IMessageBody newInstance(String url, String pcUrl, IMessagePictureInfo imagePicInfo, String title,
            String summary, String from) throws IMCoreException {
        return newInstance(url, pcUrl, imagePicInfo, title, summary, from, "false");
    }

    public static IMessageBody newInstance(String url, String pcUrl, IMessagePictureInfo imagePicInfo, String title,
            String summary, String from, String video) throws IMCoreException {
        // An empty or null url is rejected before anything is built.
        if (TextUtils.isEmpty(url)) {
            throw new IMCoreException("a link must be assigned in a link message");
        }
        LinkMessageBody linkMessagetBody = new LinkMessageBody();
        linkMessagetBody.mUrl = url;
        linkMessagetBody.mPcUrl = pcUrl;

        // If initFromInfo fails, the error is only printed and the image is left out. The link
        // body is still returned.
        if (imagePicInfo != null) {
            ImageBody imageBody = new ImageBody();
            try {
                imageBody.initFromInfo(imagePicInfo);
                linkMessagetBody.mImageBody = imageBody;
            } catch (IMCoreException e) {
                e.printStackTrace();
            }
        }
        // Each text field goes through StringUtils.subString with its limit. For example, the
        // title and source use 100 and the summary uses 300.
        linkMessagetBody.mTitle = StringUtils.subString(title, MAX_TILTE_LENGTH);
        linkMessagetBody.mSummary = StringUtils.subString(summary, MAX_SUMMARY_LENGTH);
        linkMessagetBody.mFrom = StringUtils.subString(from, MAX_TILTE_LENGTH);
        linkMessagetBody.mVideo = video;

        return linkMessagetBody;
    }

    @Override
    public String getSearchText() {
        // Title and summary joined by a CRLF.
        return mTitle + "\r\n" + mSummary;
    }

    /**
     * Localizable link prefix followed by the title.
     */
    @Override
    public String getPushContent(String... strings) {
        return "[localizable:link/xml]" + getTitle();
    }

    /**
     * Returns true straight away when getUploadFile gives null. Only when an image with an empty
     * dentry id is present does the superclass decide.
     */
    @Override
    public boolean isNeedAutoResend() {
        return getUploadFile() == null || super.isNeedAutoResend();
    }
}
