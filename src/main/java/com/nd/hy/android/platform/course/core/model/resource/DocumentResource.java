/*
 * Holds the metadata and reading state of one document resource. This covers its ids and text,
 * integer codes for business type, platform format and screen orientation taken from the class
 * constants, page count, host addresses and per-file items, and progress fields such as last
 * position, skip rules and timing. Every field sits behind a plain getter and setter with no
 * validation, so callers must pass codes from the documented constant sets. VideoDocument can
 * embed an instance.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 文档
 *
 */
public class DocumentResource implements Serializable{


    /** 文档类型－文档 */
    public static final int TYPE_DOCUMENT =0;
    /** 文档类型－三分屏 */
    public static final int TYPE_THREESCREEN = 1;
    /** 文档类型－图片组 */
    public static final int TYPE_IMAGEGROUP = 2;
    /** 文档类型－HTML */
    public static final int TYPE_HTML =3;

    /**展示方式-横屏*/
    public static final int SHOW_HORIZONTAL = 1;
    /**展示方式-竖屏*/
    public static final int SHOW_VERTICAL = 0;

    /** 文档ID */
    String mDocumentId;
    /** 文档名称 */
    String mTitle;
    /** 文档描述 */
    String mDescription;
    /** 文档业务类型 { {@link #TYPE_DOCUMENT} {@link #TYPE_THREESCREEN} {@link #TYPE_IMAGEGROUP}{@link #TYPE_HTML}} */
    int mDocumentType;
    /** 文档在平台的类型 { {@link #TYPE_DOCUMENT} {@link #TYPE_THREESCREEN} {@link #TYPE_IMAGEGROUP}} */
    int mPlayFormat;
    /** 播放器显示类别 { {@link #SHOW_HORIZONTAL} {@link #SHOW_VERTICAL} }*/
    int mShowType;
    /** 文档页数 */
    int mPageCount;
    /** 组织内网地址 */
    List<String> mHosts;
    /** 组织内文件信息 */
    List<DocumentFileItem> mFileItems;
    /** 最后一次阅读位置 */
    int mLastPosition;
    /** 是否允许跳过 */
    boolean mSkippable;
    /** 允许跳过的位置 */
    int mSkippablePost;

    /** 每页的最小时间 */
    int mPageRequireTime;
    /** 文档的实际时间 */
    int mRealTime;
    /**同步课程分组中的分级ID*/
    private String sessionId;

    /**
     * 观看记录数据
     */
    private String mWatchedData;

    /**
     * Stored as an opaque string; this class never parses it.
     */
    public void setWatchedData(String watchedData) {
        mWatchedData = watchedData;
    }

    public String getWatchedData() {
        return mWatchedData;
    }

    public String getDocumentId() {
        return mDocumentId;
    }

    public void setDocumentId(String mDocumentId) {
        this.mDocumentId = mDocumentId;
    }

    /**
     * An instance whose type was never set reads 0, which equals TYPE_DOCUMENT.
     */
    public int getDocumentType() {
        return mDocumentType;
    }

    public void setDocumentType(int mDocumentType) {
        this.mDocumentType = mDocumentType;
    }

    /**
     * Returns SHOW_HORIZONTAL (1) or SHOW_VERTICAL (0) when the setter was given one of them; an
     * unset instance reports 0, which reads as vertical.
     */
    public int getShowType(){
        return mShowType;
    }
    public void setShowType(int showType){
        this.mShowType = showType;
    }

    /**
     * Uses the same integer codes as the document type; the field's own comment lists only 0 to 2.
     */
    public int getPlayFormat() {
        return mPlayFormat;
    }

    public void setPlayFormat(int mPlayFormat) {
        this.mPlayFormat = mPlayFormat;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

    public List<String> getHosts() {
        return mHosts;
    }

    public void setHosts(List<String> mHosts) {
        this.mHosts = mHosts;
    }

    /**
     * Returns the live list held by this resource, so modifying it changes the resource.
     */
    public List<DocumentFileItem> getFileItems() {
        return mFileItems;
    }

    public void setFileItems(List<DocumentFileItem> mFileItems) {
        this.mFileItems = mFileItems;
    }

    /**
     * Reads 0 until a position is set.
     */
    public int getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(int mLastPosition) {
        this.mLastPosition = mLastPosition;
    }

    /**
     * The skip flag and the skippable position are stored independently, and neither setter checks
     * one against the other.
     */
    public boolean isSkippable() {
        return mSkippable;
    }

    public void setSkippable(boolean mSkippable) {
        this.mSkippable = mSkippable;
    }

    public int getSkippablePost() {
        return mSkippablePost;
    }

    public void setSkippablePost(int mSkippablePost) {
        this.mSkippablePost = mSkippablePost;
    }

    public int getPageRequireTime() {
        return mPageRequireTime;
    }

    public void setPageRequireTime(int mPageRequireTime) {
        this.mPageRequireTime = mPageRequireTime;
    }

    public int getRealTime() {
        return mRealTime;
    }

    public void setRealTime(int mRealTime) {
        this.mRealTime = mRealTime;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public String  getSessionId(){
        return this.sessionId;
    }
}
