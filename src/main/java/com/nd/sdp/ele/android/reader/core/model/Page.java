/*
 * Holds one page's number, title and the URLs of its image, thumbnail and HTML form, each a plain
 * field with a getter and setter.
 */
package com.nd.sdp.ele.android.reader.core.model;

import java.io.Serializable;

/**
 * 具体每个页面URI数据封装
 */
public class Page implements Serializable {

    /**
     * No check is made on the number; it stays 0 until set.
     */
    private int mNumber;
    private String mTitle;
    /**
     * Image path; ImageAdapter puts the document's root URI in front of it before loading.
     */
    private String mPageUrl;
    private String mThumbnailUrl;
    /**
     * HTML path; when it or the image path is empty, FormatConvertPlugin hides the format button
     * for this page.
     */
    private String mHtmlUrl;


    public void setNumber(int number) {
        mNumber = number;
    }

    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getNumber() {
        return mNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String mThumbnailUrl) {
        this.mThumbnailUrl = mThumbnailUrl;
    }

    public String getHtmlUrl() {

        return mHtmlUrl;
    }

    public void setHtmlUrl(String mHtmlUrl) {
        this.mHtmlUrl = mHtmlUrl;
    }
}
