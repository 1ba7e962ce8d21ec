/*
 * Mutable snapshot of one download: its URL, a state code, total and downloaded byte counts, and a
 * percentage. The two byte-count setters return this so they can be chained, while the other
 * setters return void. clone builds a fresh object field by field instead of calling Object.clone,
 * so it declares no CloneNotSupportedException. Every field is a primitive or an immutable String,
 * so the copy shares no mutable state with the original.
 */
package com.nd.sdp.ele.android.download.mini.model;

import java.io.Serializable;

/**
 * 封装了任务下载详情
 */

public class DownloadInfo implements DownloadState, Serializable, Cloneable {

    /**
     * 下载地址
     */
    String mUrl;
    /**
     * 下载状态，详情见{@link com.nd.sdp.ele.android.download.mini.model.DownloadState}
     */
    int    mDownloadState;
    /**
     * 目标文件大小
     */
    long mTotalBytes;
    /**
     * 已下载文件大小
     */
    long mDownloadedBytes;
    /**
     * 下载百分比
     */
    int mProgress;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getDownloadState() {
        return mDownloadState;
    }

    public void setDownloadState(int downloadState) {
        mDownloadState = downloadState;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    /**
     * Chainable, for example info.setTotalBytes(100).setDownloadedBytes(40); mProgress is not
     * recomputed here and must be set separately, so it can disagree with the byte counts.
     */
    public DownloadInfo setTotalBytes(long downloadSize) {
        mTotalBytes = downloadSize;
        return this;
    }

    public long getDownloadedBytes() {
        return mDownloadedBytes;
    }

    public DownloadInfo setDownloadedBytes(long downloadedBytes) {
        mDownloadedBytes = downloadedBytes;
        return this;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    @Override
    public DownloadInfo clone() {
        // Each field must be copied by hand, so a field added to the class is lost in clones
        // unless it is also added here.
        DownloadInfo cloneInfo = new DownloadInfo();
        cloneInfo.mUrl = mUrl;
        cloneInfo.mDownloadState = mDownloadState;
        cloneInfo.mTotalBytes = mTotalBytes;
        cloneInfo.mDownloadedBytes = mDownloadedBytes;
        cloneInfo.mProgress = mProgress;
        return cloneInfo;
    }
}
