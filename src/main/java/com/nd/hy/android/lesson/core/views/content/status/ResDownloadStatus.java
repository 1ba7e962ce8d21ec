/*
 * Mutable snapshot of one download's status, progress and file size, built from a DownloadTask and
 * held in ResourceStatusProvider's cache. Callers change it in place through the setters, so a
 * progress event updates the same object that later lookups return.
 */
package com.nd.hy.android.lesson.core.views.content.status;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

public class ResDownloadStatus {
    /**
     * 下载状态
     */
    DownloadStatus mStatus;
    /**
     * 下载进度
     */
    int mProgress;
    /**
     * 文件大小
     */
    long mFileSize;

    public ResDownloadStatus(DownloadStatus status, int progress, long fileSize) {
        this.mStatus = status;
        this.mProgress = progress;
        this.mFileSize = fileSize;
    }

    public DownloadStatus getStatus() {
        return mStatus;
    }

    public void setStatus(DownloadStatus status) {
        this.mStatus = status;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }
}
