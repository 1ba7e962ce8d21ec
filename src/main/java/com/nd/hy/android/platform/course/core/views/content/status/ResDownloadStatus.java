/*
 * Holds one snapshot of a resource's download task: its status, progress, file size, and two flags
 * for waiting and forbidden downloads. The holder is mutable, with setters for status, progress,
 * size and the waiting flag, while the forbidden flag is fixed once it is built.
 */
package com.nd.hy.android.platform.course.core.views.content.status;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

public class ResDownloadStatus {

    DownloadStatus mStatus;

    int mProgress;

    long mFileSize;

    /**
     * ResourceStatusProvider fills this from DownloadHelper.isWaitingClockDownload when it builds
     * the snapshot from a task.
     */
    boolean mIsWaitingDownload;

    boolean mIsForbidDownload;

    public ResDownloadStatus(
            DownloadStatus status,
            int progress,
            long fileSize,
            boolean isWaitingDownload,
            boolean isForbidDownload) {
        mStatus = status;
        mProgress = progress;
        mFileSize = fileSize;
        this.mIsWaitingDownload = isWaitingDownload;
        this.mIsForbidDownload = isForbidDownload;
    }

    public boolean isForbidDownload() {
        return mIsForbidDownload;
    }

    public void setWaitingDownload(boolean waitingDownload) {
        mIsWaitingDownload = waitingDownload;
    }

    public boolean isWaitingDownload() {
        return mIsWaitingDownload;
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
