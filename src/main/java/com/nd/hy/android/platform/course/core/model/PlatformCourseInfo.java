/*
 * Course header data: a title, an id, an image URL, a single-resource flag and an extension map
 * for extra values.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * 课程信息
 */
public class PlatformCourseInfo implements Serializable {

    /**
     * Jackson ignores this map, so JSON never fills it. It starts empty, and setExData can replace
     * it, including with null.
     */
    @JsonIgnore
    private ExtendData exData = new ExtendData();

    // 课程名称
    private String mTitle;

    // 课程ID
    private String mCourseId;

    // 图片URL
    private String mImageUrl;

    // 是否是单资源
    private boolean mSingleResource;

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

    public boolean isSingleResource() {
        return mSingleResource;
    }

    public void setSingleResource(boolean mSingleResource) {
        this.mSingleResource = mSingleResource;
    }

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }
}
