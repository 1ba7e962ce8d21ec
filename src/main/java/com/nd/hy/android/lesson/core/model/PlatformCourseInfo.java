/*
 * Serializable summary of one platform course: ids, title, image address, pass status, a status
 * code, an accessed flag, and side data kept in an ExtendData map.
 */
package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class PlatformCourseInfo implements Serializable {
    //平台课程ID
    private String mCourseId;
    //课程名称
    private String mTitle;
    //课程图片地址
    private String mImageUrl;
    private String contextId;
    //通过状态（1通过 0未评定 -1不通过）
    private int mPassStatus;

    /**
     * mPassStatus defaults to 0, so a course whose status was never set reads as
     * PASS_STATUS_UNDEFINE.
     */
    public static final int PASS_STATUS_QUALIFIED = 1;
    public static final int PASS_STATUS_UNDEFINE = 0;
    public static final int PASS_STATUS_UNQUALIFIED = -1;


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public void setCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public int getPassStatus() {
        return mPassStatus;
    }

    public void setPassStatus(int mPassStatus) {
        this.mPassStatus = mPassStatus;
    }

    private int statusCode;

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Defaults to false. The getter is named getIsAccessed, so bean tools see the property as
     * isAccessed.
     */
    private boolean isAccessed;

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    @JsonIgnore
    private ExtendData exData = new ExtendData();

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }

    /**
     * Always returns false for this class.
     */
    public boolean isSingleResource() {
        return false;
    }
}
