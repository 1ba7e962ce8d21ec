/*
 * Links one time point in a video to a page number of its accompanying document; VideoDocument
 * holds a list of these as its time-to-page mapping.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;

public class VideoDocRelation implements Serializable {

    /** 视频节点 */
    long mDuration;
    /** 文档 页码 */
    long mPageNum;

    public VideoDocRelation() {}

    /**
     * Arguments follow field order: the time point first, then the page number.
     */
    public VideoDocRelation(long duration, long pageNum) {
        this.mDuration = duration;
        this.mPageNum = pageNum;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public long getPageNum() {
        return mPageNum;
    }

    public void setPageNum(long mPageNum) {
        this.mPageNum = mPageNum;
    }
}
